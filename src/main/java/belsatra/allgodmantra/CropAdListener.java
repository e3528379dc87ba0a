package belsatra.allgodmantra;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the crop screen; the banner is shown only from onAdLoaded().
 */
class CropAdListener extends AdListener {
    final CropImageActivity1 activity;

    CropAdListener(CropImageActivity1 cropImageActivity) {
        this.activity = cropImageActivity;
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
