/*
 * Share-screen Instagram button: sends the saved JPEG only to Instagram if it is installed, and
 * shows a toast otherwise.
 */
package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Instagram button on the share screen: sends the saved image to Instagram, or shows a toast when
 * it is not installed.
 */
class InstagramClickListener implements View.OnClickListener {
    final Share_Image_Activity activity;

    InstagramClickListener(Share_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null launch intent means the package is not installed or has no launcher entry; both
        // cases show the toast.
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // setPackage limits delivery to Instagram, so no chooser appears.
                sendIntent.setPackage("com.instagram.android");
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity.getApplicationContext(),
                        "belsatra.allgodmantra.provider", new File(this.activity.imagePath)));
                sendIntent.setType("image/jpeg");
                this.activity.startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
