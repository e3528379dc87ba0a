/*
 * Routes the erase screen's back button through the activity's onBackPressed, so it behaves like
 * the system back key.
 */
package belsatra.allgodmantra;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Erase_Background_Activity activity;

    BackClickListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
