package belsatra.allgodmantra;

import android.view.View;

/**
 * onAdFailedToLoad only delegates. onAdLoaded() additionally makes the activity's bannerAd visible
 * after the superclass call.
 */
class EditAdListener extends com.google.android.gms.ads.AdListener {
    final EditActivity activity;

    EditAdListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
