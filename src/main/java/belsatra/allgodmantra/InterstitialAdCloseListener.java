package belsatra.allgodmantra;

/**
 * Resumes the text screen's flow after the interstitial, through the listener callback onAdClosed().
 */
class InterstitialAdCloseListener extends com.google.android.gms.ads.AdListener {

    final TextActivity activity;

    InterstitialAdCloseListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.continueAfterAd();
    }
}
