/*
 * Click handler that passes the share screen and the clicked view to the static shareOnWhatsapp
 * helper; the TargetApi annotation only silences lint for that API level.
 */
package belsatra.allgodmantra;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {

    final Share_Image_Activity activity;

    WhatsAppClickListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        Share_Image_Activity.shareOnWhatsapp(activity, v);
    }

}
