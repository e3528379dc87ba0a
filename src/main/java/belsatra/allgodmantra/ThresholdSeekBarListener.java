/*
 * Passes every progress value to the eraser view's threshold, whether the user or code moved the
 * bar; touch start and stop do nothing.
 */
package belsatra.allgodmantra;

import android.widget.SeekBar;

class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Erase_Background_Activity activity;

    ThresholdSeekBarListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.eraserView.setThreshold(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
