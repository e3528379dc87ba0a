/*
 * Share button on the full-screen image: sends the image file and the share text to any app the
 * user picks.
 */
package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share button on the full-screen image: offers the image and the share message to any app.
 */
class FullScreenShareClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    FullScreenShareClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // FileProvider turns the path into a content URI under this authority. It throws
        // IllegalArgumentException if the file lies outside the provider's configured roots.
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity.getApplicationContext(), "belsatra.allgodmantra.provider", new File(this.activity.filePath)));
        // The message and the app URL are joined with a space.
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + " " + AppConstants.appUrl);
        sendIntent.setType("image/jpeg");
        // The chooser makes the user pick a target app each time.
        this.activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
