// Stand-in for the ad SDK's native-ad loader (the SDK is not served): it never loads an ad, so the
// listener handed to its builder is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {

    /** What the builder hands a loaded native ad to. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(Object nativeAd);
    }

    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
