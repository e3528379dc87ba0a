package belsatra.allgodmantra;

import android.view.View;

/**
 * a(int) only delegates. d() additionally makes the activity's bannerAd visible after the
 * superclass call.
 */
class EditAdListener extends com.google.android.gms.ads.b_2 {
    final EditActivity activity;

    EditAdListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        super.a(i);
    }

    @Override
    public void d() {
        super.d();
        this.activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
