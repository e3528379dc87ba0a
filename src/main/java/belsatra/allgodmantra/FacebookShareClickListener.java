/*
 * Click handler that forwards the clicked view to the share screen's Facebook method, where all of
 * the behavior lives.
 */
package belsatra.allgodmantra;

import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {

    final Share_Image_Activity activity;

    FacebookShareClickListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.Facebook(v);
    }

}
