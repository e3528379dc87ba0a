package belsatra.allgodmantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import belsatra.allgodmantra.utils.Constants;

/**
 * The last saved image: writes a bitmap as a JPEG into the app's folder in external storage.
 */
public class ImageSaver {
    public static Bitmap bitmap;
    public static String path;

    static File save(Bitmap image, Context context) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.folderName);
        dir.mkdirs();
        // Millisecond names keep saves from overwriting one another, but two saves in the same
        // millisecond would share a name.
        File file = new File(dir, "Image-" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        // JPEG has no alpha, so erased areas lose their transparency in the saved file.
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }
}
