package belsatra.allgodmantra;

import com.google.android.gms.ads.b_2;

class EditAdListener2 extends b_2 {

    final EditActivity activity;

    EditAdListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Delegates straight to saveAndShare on the owning activity.
        activity.saveAndShare();
    }

}
