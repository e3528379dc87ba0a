// Stand-in for the ad SDK's AdListener (the SDK is not served): plain callbacks, never called,
// because the stand-in never fills an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad was loaded. */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
