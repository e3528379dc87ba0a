package belsatra.allgodmantra;

import android.view.View;

/**
 * Back button on the full-screen image: same path as the system back button.
 */
class PreviewBackClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    PreviewBackClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        // This goes through onBackPressed, so any override there also runs for this button.
        this.activity.onBackPressed();
    }
}
