/*
 * Keeps the erase screen's brush size in step with a seek bar. Each progress change, whether made
 * by the user or by code, is stored on the activity and then passed on to its eraser view.
 */
package belsatra.allgodmantra;

import android.widget.SeekBar;

class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    final Erase_Background_Activity activity;

    BrushSizeListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.brushSize = progress;
        this.activity.eraserView.setBrushSize(this.activity.brushSize);
        System.out.println(".....333......." + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
