/*
 * Click handler that sets the crop view, read from CropImageActivity1's static field, to a fixed
 * 4:7 aspect ratio on every click.
 */
package belsatra.allgodmantra;

import android.view.View;

class CropAspect4x7Listener implements View.OnClickListener {
    final CropImageActivity1 activity;

    CropAspect4x7Listener(CropImageActivity1 cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onClick(View view) {
        CropImageActivity1.cropImageView.setFixedAspectRatio(true);
        CropImageActivity1.cropImageView.setAspectRatio(4, 7);
    }
}
