package belsatra.allgodmantra;

import com.google.android.gms.ads.b_2;

class EditAdCloseListener extends b_2 {

    final EditActivity activity;

    EditAdCloseListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Delegates straight to onAdFallback on the owning activity.
        activity.onAdFallback();
    }
}
