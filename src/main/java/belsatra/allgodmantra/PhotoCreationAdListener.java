package belsatra.allgodmantra;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the creations screen; the banner is shown only from onAdLoaded().
 */
class PhotoCreationAdListener extends AdListener {
    final My_Photo_Creation_Activity activity;

    PhotoCreationAdListener(My_Photo_Creation_Activity photoCreationActivity) {
        this.activity = photoCreationActivity;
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
