package belsatra.allgodmantra;

import com.google.android.gms.ads.AdListener;

class EditAdListener2 extends AdListener {

    final EditActivity activity;

    EditAdListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Delegates straight to saveAndShare on the owning activity.
        activity.saveAndShare();
    }

}
