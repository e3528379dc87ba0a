package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends the shown image straight to Facebook, or shows a toast when it is missing.
 */
class FullScreenFacebookClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    FullScreenFacebookClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage("com.facebook.katana");
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity.getApplicationContext(), "belsatra.allgodmantra.provider", new File(this.activity.filePath)));
        sendIntent.setType("image/jpeg");
        this.activity.startActivity(sendIntent);
    }
}
