package belsatra.allgodmantra;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the full-screen screen; the banner is shown only from onAdLoaded().
 */
class FullScreenAdListener extends AdListener {
    final Full_Screen_Image_Activity activity;

    FullScreenAdListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
