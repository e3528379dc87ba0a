/*
 * Gallery button on the edit screen: opens the system picker for a background photo.
 */
package belsatra.allgodmantra;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery button on the edit screen: picks a background photo (request 100).
 */
class GalleryButtonListener implements View.OnClickListener {
    final EditActivity activity;

    GalleryButtonListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns to EditActivity.onActivityResult under request code 100.
        activity.startActivityForResult(intent, 100);
    }
}
