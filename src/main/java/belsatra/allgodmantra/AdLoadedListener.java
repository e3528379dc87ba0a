package belsatra.allgodmantra;

import com.google.android.gms.ads.AdLoader;

/**
 * Receives the start screen's native ad. The ad SDK is a stand-in that never loads one, so
 * nothing arrives here.
 */
class AdLoadedListener implements AdLoader.OnNativeAdLoadedListener {
    final Start_Activity activity;

    AdLoadedListener(Start_Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is stored or shown here; the activity reference is kept but not read.
     */
    @Override
    public void onNativeAdLoaded(Object nativeAd) {
    }
}
