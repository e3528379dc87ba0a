package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

/**
 * My Gallery tile on the start screen: opens the saved creations.
 */
class MyGalleryClickListener implements View.OnClickListener {
    final Start_Activity activity;

    MyGalleryClickListener(Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is an explicit intent, and the start screen stays on the back stack, so back
        // returns here.
        activity.startActivity(new Intent(activity, My_Photo_Creation_Activity.class));
    }
}
