package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener: when onAdClosed() fires, the crop activity goes on with its flow.
 */
class CropAdCloseListener extends AdListener {
    final CropImageActivity1 activity;

    CropAdCloseListener(CropImageActivity1 cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.continueAfterAd();
    }
}
