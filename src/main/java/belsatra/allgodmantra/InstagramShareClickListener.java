package belsatra.allgodmantra;

import android.view.View;

/**
 * Sends the shown image straight to Instagram, or shows a toast when it is missing.
 */
class InstagramShareClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    InstagramShareClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        // The first argument is the package to send to; the second is the app's display name.
        this.activity.shareTo("com.instagram.android", "Instagram");
    }
}
