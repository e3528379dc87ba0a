/*
 * Click handler that locks the shared static crop view to a square 1:1 aspect ratio, so the crop
 * box keeps equal sides.
 */
package belsatra.allgodmantra;

import android.view.View;

class SquareAspectClickListener implements View.OnClickListener {

    final CropImageActivity1 activity;

    SquareAspectClickListener(CropImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImageActivity1.cropImageView.setFixedAspectRatio(true);
        CropImageActivity1.cropImageView.setAspectRatio(1, 1);
    }
}
