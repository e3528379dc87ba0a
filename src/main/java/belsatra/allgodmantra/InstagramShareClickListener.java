package belsatra.allgodmantra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends the shown image straight to Instagram, or shows a toast when it is missing.
 */
class InstagramShareClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    InstagramShareClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") == null) {
            Toast.makeText(this.activity.getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage("com.instagram.android");
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity.getApplicationContext(), "belsatra.allgodmantra.provider", new File(this.activity.filePath)));
        sendIntent.setType("image/jpeg");
        this.activity.startActivity(sendIntent);
    }
}
