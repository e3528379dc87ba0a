package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

/**
 * Share app tile on the start screen: shares the same text as the menu's share_app.
 */
class ShareAppClickListener implements View.OnClickListener {
    final Start_Activity activity;

    ShareAppClickListener(Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // No separator is added, so any space or line break before the link has to be at the end
        // of shareMessage.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + AppConstants.appUrl);
        activity.startActivity(sharingIntent);
    }
}
