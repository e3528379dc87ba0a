/*
 * Tests the saved-images screen. The test writes four files into Constants.folderName under
 * external storage, launches the screen and checks that only a.jpg and b.jpeg appear, both in
 * imagePaths and as grid children. It then checks that clicking an item opens
 * Full_Screen_Image_Activity with that item's path, and that back starts Start_Activity.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.DirectGlide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belsatra.allgodmantra.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    @After
    public void tearDown() {
        // Releases Glide's global state so the next test's DirectGlide.init starts fresh.
        Glide.tearDown();
    }

    /**
     * Fills size*size opaque pixels, which differ by index, compresses them in the given format at
     * quality 90, and returns the file.
     */
    private static File write(File file, Bitmap.CompressFormat format, int size) throws Exception {
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (i * 40503);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return file;
    }

    @Test
    public void listsSavedImagesOpensOneFullScreenAndGoesBackToStart() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.folderName);
        dir.mkdirs();
        File a = write(new File(dir, "a.jpg"), Bitmap.CompressFormat.JPEG, 100);
        File b = write(new File(dir, "b.jpeg"), Bitmap.CompressFormat.JPEG, 100);
        // tiny.jpg has a listed extension but only 1x1 pixels, and notes.txt holds a valid PNG.
        // Neither may appear in the list.
        write(new File(dir, "tiny.jpg"), Bitmap.CompressFormat.JPEG, 1);
        write(new File(dir, "notes.txt"), Bitmap.CompressFormat.PNG, 100);
        DirectGlide.init(RuntimeEnvironment.getApplication());

        My_Photo_Creation_Activity activity =
                Robolectric.buildActivity(My_Photo_Creation_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.lv_my_creation);
        // The paths are compared as sets because the test does not fix the listing order.
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())),
                new HashSet<>(My_Photo_Creation_Activity.imagePaths));
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Full_Screen_Image_Activity.class.getName(), open.getComponent().getClassName());
        // Clicking child 1 passes imagePaths.get(1), so grid position and list index must line up.
        assertEquals(My_Photo_Creation_Activity.imagePaths.get(1), open.getStringExtra("filepath"));

        // Back from this screen starts Start_Activity instead of only finishing.
        activity.onBackPressed();
        assertEquals(Start_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
