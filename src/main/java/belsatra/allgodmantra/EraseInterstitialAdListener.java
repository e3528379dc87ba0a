package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener: when the ad is closed, the edit screen opens.
 */
class EraseInterstitialAdListener extends AdListener {
    final Erase_Background_Activity activity;

    EraseInterstitialAdListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The edit screen opens after the interstitial is closed, not while it is showing.
        this.activity.openEditActivity();
    }
}
