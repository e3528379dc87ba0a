/*
 * Turns the share activity's imagePath into a content URI through the app's FileProvider authority
 * and sends it as a JPEG stream in an ACTION_SEND intent wrapped in a chooser.
 */
package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share button on the share screen: offers the saved image to any app through a chooser.
 */
class ShareButtonClickListener implements View.OnClickListener {
    final Share_Image_Activity activity;

    ShareButtonClickListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // getUriForFile throws when the file lies outside the paths the provider is configured
            // to serve, and the authority string has to match the declared provider.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity.getApplicationContext(),
                    "belsatra.allgodmantra.provider", new File(this.activity.imagePath)));
            this.activity.startActivity(Intent.createChooser(share, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
