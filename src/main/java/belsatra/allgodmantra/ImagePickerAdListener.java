package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener: when onAdClosed() fires, the picker activity goes on with its flow.
 */
class ImagePickerAdListener extends AdListener {
    final Image_Picker_Activity activity;

    ImagePickerAdListener(Image_Picker_Activity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.continueAfterAd();
    }
}
