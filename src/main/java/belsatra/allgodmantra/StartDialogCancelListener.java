/*
 * When the dialog is cancelled rather than answered with a button, calls closeActivity on the
 * rating helper it was built with.
 */
package belsatra.allgodmantra;

import android.content.DialogInterface;

class StartDialogCancelListener implements DialogInterface.OnCancelListener {
    final Start_Activity.RatingHelper owner;

    StartDialogCancelListener(Start_Activity.RatingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.owner.closeActivity();
    }
}
