/*
 * Turns a color chosen in the color-picker dialog into the erase screen's plain background when
 * the user presses OK. Cancelling leaves everything as it was.
 */
package belsatra.allgodmantra;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final BackgroundColorPicker picker;

    ColorPickedListener(BackgroundColorPicker backgroundColorPicker) {
        this.picker = backgroundColorPicker;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.picker.activity.backgroundImageFlag = "0";
        this.picker.activity.backgroundColor = color;
        // The bitmap is cleared first, or the image would stay drawn on top of the background
        // color.
        this.picker.activity.backgroundView.setImageBitmap(null);
        this.picker.activity.backgroundView.setBackgroundColor(this.picker.activity.backgroundColor);
        // The background shows even if it was hidden before.
        this.picker.activity.backgroundView.setVisibility(View.VISIBLE);
    }
}
