package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener: when onAdClosed() fires, the full-screen activity goes on with its flow.
 */
class FullScreenAdCloseListener extends AdListener {
    final Full_Screen_Image_Activity activity;

    FullScreenAdCloseListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.noOp();
    }
}
