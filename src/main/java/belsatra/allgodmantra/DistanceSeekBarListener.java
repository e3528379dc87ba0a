/*
 * Feeds the distance slider's value straight into EraserView's offset. This is the gap in screen
 * pixels above the finger where erase and draw strokes land. Touch start and stop do nothing.
 */
package belsatra.allgodmantra;

import android.widget.SeekBar;

class DistanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Erase_Background_Activity activity;

    DistanceSeekBarListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.eraserView.setOffset(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
