package belsatra.allgodmantra;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener for the erase screen; the banner is shown only from onAdLoaded().
 */
class EraseBannerAdListener extends AdListener {
    final Erase_Background_Activity activity;

    EraseBannerAdListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // If the banner never loads, adView keeps the visibility the layout gave it.
        super.onAdLoaded();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
