package belsatra.allgodmantra;

import android.view.View;

/**
 * Eraser button on the edit screen: closes it, back to the eraser that opened it.
 */
class EraserClickListener implements View.OnClickListener {
    final EditActivity activity;

    EraserClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is saved here; the screen just closes.
        activity.finish();
    }
}
