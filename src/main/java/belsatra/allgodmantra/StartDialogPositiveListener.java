/*
 * Any button click on the dialog, whatever button index arrives, calls rateApp on the rating
 * helper it was built with.
 */
package belsatra.allgodmantra;

import android.content.DialogInterface;

class StartDialogPositiveListener implements DialogInterface.OnClickListener {
    final Start_Activity.RatingHelper owner;

    StartDialogPositiveListener(Start_Activity.RatingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.rateApp();
    }
}
