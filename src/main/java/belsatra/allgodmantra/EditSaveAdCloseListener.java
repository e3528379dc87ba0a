/*
 * Ad listener that calls saveAndShare on the edit screen only after the ad closes, so saving waits
 * for the ad.
 */
package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

class EditSaveAdCloseListener extends AdListener {

    final EditActivity activity;

    EditSaveAdCloseListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.saveAndShare();
    }

}
