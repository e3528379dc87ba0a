/*
 * Ad listener for the share screen that makes its ad view visible only after an ad has loaded; a
 * failed load only runs the base behavior.
 */
package belsatra.allgodmantra;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {

    final Share_Image_Activity activity;

    ShareAdListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }

}
