package belsatra.allgodmantra;

import android.content.DialogInterface;

/**
 * "No thanks" in the rating dialog: never asks again and closes the activity.
 */
class NoThanksClickListener implements DialogInterface.OnClickListener {
    final Start_Activity.RatingHelper owner;

    NoThanksClickListener(Start_Activity.RatingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag stored here must be one RatingReminderCondition reads, or the prompt keeps
        // coming back.
        this.owner.setNeverRemind();
    }
}
