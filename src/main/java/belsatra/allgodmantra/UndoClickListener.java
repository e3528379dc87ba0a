/*
 * Hands each click to the eraser view's undo.
 */
package belsatra.allgodmantra;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final Erase_Background_Activity activity;

    UndoClickListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.eraserView.undo();
    }
}
