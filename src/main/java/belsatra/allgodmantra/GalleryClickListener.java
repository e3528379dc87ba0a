package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

/**
 * Gallery tile on the start screen: opens the image picker.
 */
class GalleryClickListener implements View.OnClickListener {
    final Start_Activity activity;

    GalleryClickListener(Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the picker as a new screen; nothing is returned to the start screen.
        activity.startActivity(new Intent(activity, Image_Picker_Activity.class));
    }
}
