/*
 * On click, requests read and write external storage permission with request code 100, which
 * identifies the result in the activity's permission callback, then dismisses the dialog.
 */
package belsatra.allgodmantra;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

class PermissionRequestClickListener implements View.OnClickListener {
    final Start_Activity activity;
    final Dialog dialog;

    PermissionRequestClickListener(Start_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        this.dialog.dismiss();
    }
}
