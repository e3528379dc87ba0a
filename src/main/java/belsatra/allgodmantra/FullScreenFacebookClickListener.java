package belsatra.allgodmantra;

import android.view.View;

/**
 * Sends the shown image straight to Facebook, or shows a toast when it is missing.
 */
class FullScreenFacebookClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    FullScreenFacebookClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareTo("com.facebook.katana", "Facebook");
    }
}
