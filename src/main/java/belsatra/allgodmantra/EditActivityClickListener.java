/*
 * Forwards any click on the view it is attached to to the edit activity's hideAllBorders.
 */
package belsatra.allgodmantra;

import android.view.View;

class EditActivityClickListener implements View.OnClickListener {
    final EditActivity activity;

    EditActivityClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllBorders();
    }
}
