/*
 * Ad listener that calls the static onAdSkipped of My_Photo_Creation_Activity when the user closes
 * the ad.
 */
package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

class PhotoCreationAdCloseListener extends AdListener {

    final My_Photo_Creation_Activity activity;

    PhotoCreationAdCloseListener(My_Photo_Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        My_Photo_Creation_Activity.onAdSkipped();
    }

}
