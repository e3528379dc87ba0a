/*
 * Click handler that turns off the fixed aspect ratio on the shared static crop view, so the crop
 * box can take any proportions.
 */
package belsatra.allgodmantra;

import android.view.View;

class FreeAspectClickListener implements View.OnClickListener {

    final CropImageActivity1 activity;

    FreeAspectClickListener(CropImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImageActivity1.cropImageView.setFixedAspectRatio(false);
    }

}
