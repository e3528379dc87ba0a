/*
 * Click handler that switches the crop view, held statically on CropImageActivity1, to a locked
 * aspect ratio of 2 wide by 3 high.
 */
package belsatra.allgodmantra;

import android.view.View;

class Aspect2x3ClickListener implements View.OnClickListener {

    final CropImageActivity1 activity;

    Aspect2x3ClickListener(CropImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImageActivity1.cropImageView.setFixedAspectRatio(true);
        CropImageActivity1.cropImageView.setAspectRatio(2, 3);
    }
}
