package belsatra.allgodmantra;

import android.view.View;

import com.google.android.gms.ads.b_2;

class ShareAdListener extends b_2 {

    final Share_Image_Activity activity;

    ShareAdListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        super.a(errorCode);
    }

    @Override
    public void d() {
        super.d();
        // The ad view is made visible only after the superclass handling has run.
        activity.adView.setVisibility(View.VISIBLE);
    }

}
