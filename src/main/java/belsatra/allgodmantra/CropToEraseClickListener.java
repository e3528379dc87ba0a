/*
 * Click handler that crops the image and hands the result to the background-erase screen through
 * the static ImageInfo.bitmap, then starts that screen and ends cropping.
 */
package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

class CropToEraseClickListener implements View.OnClickListener {

    final CropImageActivity1 activity;

    CropToEraseClickListener(CropImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hand the cropped bitmap over to the background eraser
        ImageInfo.bitmap = CropImageActivity1.cropImageView.getCroppedImage();

        // The bitmap is stored before this try, so it stays set even if starting the activity
        // fails.
        try {
            Intent intent = new Intent(activity, Erase_Background_Activity.class);
            activity.startActivity(intent);
            activity.finishCropping();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
