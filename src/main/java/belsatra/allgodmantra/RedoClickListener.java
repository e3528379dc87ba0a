/*
 * Redo button on the erase screen: the eraser view reapplies the last undone edit, and does
 * nothing if no edit has been undone.
 */
package belsatra.allgodmantra;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
    final Erase_Background_Activity activity;

    RedoClickListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.eraserView.redo();
    }
}
