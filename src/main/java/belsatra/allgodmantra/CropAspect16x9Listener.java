/*
 * Click handler that sets the crop view, read from CropImageActivity1's static field, to a fixed
 * 16:9 aspect ratio on every click.
 */
package belsatra.allgodmantra;

import android.view.View;

class CropAspect16x9Listener implements View.OnClickListener {
    final CropImageActivity1 activity;

    CropAspect16x9Listener(CropImageActivity1 cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onClick(View view) {
        CropImageActivity1.cropImageView.setFixedAspectRatio(true);
        CropImageActivity1.cropImageView.setAspectRatio(16, 9);
    }
}
