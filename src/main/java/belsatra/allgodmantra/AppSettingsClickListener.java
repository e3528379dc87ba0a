/*
 * Handles a click by opening the system app-details settings screen for this app's own package,
 * then dismisses the dialog given alongside the activity.
 */
package belsatra.allgodmantra;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppSettingsClickListener implements View.OnClickListener {
    final Start_Activity activity;
    final Dialog dialog;

    AppSettingsClickListener(Start_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The data URI is package:<this package name>, which selects whose details page the
        // settings screen opens.
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null));
        // The dialog is dismissed after the settings screen is started.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(settingsIntent);
        this.dialog.dismiss();
    }
}
