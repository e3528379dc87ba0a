package belsatra.allgodmantra;

import android.content.DialogInterface;

/**
 * "Remind me later" in the rating dialog: closes the activity; the prompt comes back on the next
 * back press.
 */
class RemindLaterClickListener implements DialogInterface.OnClickListener {
    final Start_Activity.RatingHelper owner;

    RemindLaterClickListener(Start_Activity.RatingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This must leave KEY_NEVER_REMINDER and KEY_WAS_RATED unset, or the prompt would not come
        // back.
        this.owner.closeActivity();
    }
}
