/*
 * Ad listener that, once the user closes the ad, calls the edit screen's onAdFallback to continue.
 */
package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

class EditAdCloseListener extends AdListener {

    final EditActivity activity;

    EditAdCloseListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.onAdFallback();
    }
}
