/*
 * Click handler that makes the share screen's back button act like the system back key by calling
 * onBackPressed.
 */
package belsatra.allgodmantra;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {

    final Share_Image_Activity activity;

    ShareBackClickListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
