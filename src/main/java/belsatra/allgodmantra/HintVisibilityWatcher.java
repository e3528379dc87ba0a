/*
 * Shows the hint view only while the editor is empty and hides it as soon as any character is
 * present; the before and after callbacks do nothing.
 */
package belsatra.allgodmantra;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintVisibilityWatcher implements TextWatcher {

    final TextActivity activity;

    HintVisibilityWatcher(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.hintView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hint takes no layout space while there is text.
            activity.hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
