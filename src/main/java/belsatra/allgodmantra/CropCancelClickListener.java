/*
 * Click handler that ends the crop activity it was built with by calling finish() on it.
 */
package belsatra.allgodmantra;

import android.view.View;

class CropCancelClickListener implements View.OnClickListener {
    final CropImageActivity1 activity;

    CropCancelClickListener(CropImageActivity1 cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
