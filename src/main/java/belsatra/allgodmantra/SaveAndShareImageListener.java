/*
 * Renders the full-screen ImageView through its drawing cache and writes it at full JPEG quality
 * to a fixed image.jpg in the app's folder. It then opens an ACTION_ATTACH_DATA chooser for the
 * file at filePath. If the write fails, the error is printed and the chooser still opens. The
 * outer catches print the remaining listed errors and end the click.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

class SaveAndShareImageListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    SaveAndShareImageListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // If the cache is not enabled first, getDrawingCache() builds no bitmap and returns
            // null.
            this.activity.imageView.setDrawingCacheEnabled(true);
            Bitmap bitmap = this.activity.imageView.getDrawingCache();
            // The file goes into the app name's folder under the storage root.
            File sdImageMainDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConstants.appName + "/image.jpg");
            try {
                // createNewFile() returns false when image.jpg already exists, and the stream
                // below then overwrites it. If the folder is missing, it throws, and the catch
                // below handles it.
                sdImageMainDirectory.createNewFile();
                try (FileOutputStream outstream = new FileOutputStream(sdImageMainDirectory)) {
                    // Quality 100 is the highest JPEG setting. The try-with-resources closes the
                    // stream even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Lets the user choose an app to use the shown image with, e.g. as wallpaper
                Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                // The chooser is given a content Uri of filePath from the app's FileProvider, with
                // the read grant, not the file just written above.
                setWallpaper.setDataAndType(FileProvider.getUriForFile(this.activity.getApplicationContext(), "belsatra.allgodmantra.provider", new File(this.activity.filePath)), "image/jpeg");
                setWallpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                setWallpaper.putExtra("mimeType", "image/jpeg");
                this.activity.startActivity(Intent.createChooser(setWallpaper, "Set via"));
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
        } catch (IllegalArgumentException e22) {
            e22.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e4) {
            e4.printStackTrace();
        } catch (ActivityNotFoundException e5) {
            e5.printStackTrace();
        } catch (android.content.res.Resources.NotFoundException e6) {
            e6.printStackTrace();
        } catch (NullPointerException e7) {
            e7.printStackTrace();
        } catch (StackOverflowError e8) {
            e8.printStackTrace();
        }
    }
}
