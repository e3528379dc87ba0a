/*
 * Save button: all selection borders are hidden before the edit screen's ad-then-save flow starts.
 */
package belsatra.allgodmantra;

import android.view.View;

/**
 * Save button on the edit screen.
 */
class SaveClickListener implements View.OnClickListener {
    final EditActivity activity;

    SaveClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllBorders();
        activity.showFirstAdThenSave();
    }
}
