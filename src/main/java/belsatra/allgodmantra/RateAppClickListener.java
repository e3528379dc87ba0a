package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Rate app tile on the start screen: opens this app's store page, as the menu's rate_us does.
 */
class RateAppClickListener implements View.OnClickListener {
    final Start_Activity activity;

    RateAppClickListener(Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // When no app can open appUrl, startActivity throws ActivityNotFoundException, and the
            // toast below shows instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
