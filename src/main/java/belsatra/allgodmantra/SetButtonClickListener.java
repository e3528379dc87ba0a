package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Set button on the share screen: offers the saved image to apps that can use it, e.g. as
 * wallpaper or contact photo.
 */
class SetButtonClickListener implements View.OnClickListener {
    final Share_Image_Activity activity;

    SetButtonClickListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            // A content URI (a file:// one is refused from Android 7 on); the chooser passes the
            // grant on.
            setIntent.setDataAndType(FileProvider.getUriForFile(this.activity.getApplicationContext(),
                    "belsatra.allgodmantra.provider", new File(this.activity.imagePath)), "image/jpeg");
            // Lets the chosen app read the content URI. Without this grant, opening it fails with
            // a SecurityException.
            setIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The type also goes in a "mimeType" extra, for receivers that read it there.
            setIntent.putExtra("mimeType", "image/jpeg");
            this.activity.startActivity(Intent.createChooser(setIntent, "Set via"));
        } catch (Exception e) {
            // This also catches the IllegalArgumentException from getUriForFile when imagePath is
            // outside the provider's paths.
            e.printStackTrace();
        }
    }
}
