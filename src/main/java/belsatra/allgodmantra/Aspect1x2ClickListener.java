/*
 * Click handler that switches the crop view, held statically on CropImageActivity1, to a locked
 * aspect ratio of 1 wide by 2 high.
 */
package belsatra.allgodmantra;

import android.view.View;

class Aspect1x2ClickListener implements View.OnClickListener {

    final CropImageActivity1 activity;

    Aspect1x2ClickListener(CropImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImageActivity1.cropImageView.setFixedAspectRatio(true);
        CropImageActivity1.cropImageView.setAspectRatio(1, 2);
    }
}
