/*
 * Applies a font picked from a list to the text editor. The adapter item at the tapped position is
 * used as an asset path, stored on the activity and loaded as a typeface.
 */
package belsatra.allgodmantra;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

class FontSelectListener implements AdapterView.OnItemClickListener {

    final TextActivity activity;
    final belsatra.allgodmantra.text.FontAdapter fontAdapter;

    FontSelectListener(TextActivity activity, belsatra.allgodmantra.text.FontAdapter fontAdapter) {
        this.activity = activity;
        this.fontAdapter = fontAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        activity.fontPath = (String) fontAdapter.getItem(pos);
        // The current text is read before the typeface changes and set back afterwards.
        Editable text = activity.editText.getText();
        activity.editText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontPath));
        activity.editText.setText(text);
        activity.editText.invalidate();
    }
}
