/*
 * Drives the crop screen under Robolectric, with a picture file passed as the intent's data. It
 * covers a ratio button followed by done, every ratio button and the free button, a JPEG tagged as
 * sideways, and cancel. setUp opens each test on a 400x300 PNG, and the crop view is read through
 * the static field of CropImageActivity1.
 */
package belsatra.allgodmantra;

import static belsatra.allgodmantra.CropImageActivity1.cropImageView;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import androidx.exifinterface.media.ExifInterface;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    CropImageActivity1 activity;

    /** A 400x300 picture of that format. */
    static File picture(String name, Bitmap.CompressFormat format) throws IOException {
        // Written into the app's files directory at quality 100. The bitmap is left blank, since
        // only its size and format matter.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    static CropImageActivity1 open(File file) {
        return Robolectric.buildActivity(CropImageActivity1.class,
                new Intent().setData(Uri.fromFile(file))).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        activity = open(picture("pic.png", Bitmap.CompressFormat.PNG));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void ratioThenDoneHandsCropOfThatRatioToEraser() {
        assertNotNull(cropImageView.getCroppedImage());
        click(R.id.crop_16_9);
        click(R.id.crop_done);
        Bitmap cropped = ImageInfo.bitmap;
        // 16/9 is about 1.778. A 400x225 crop gives it exactly, and the 0.05 tolerance leaves room
        // for whole-pixel rounding of the crop sides.
        assertEquals(16 / 9f, cropped.getWidth() / (float) cropped.getHeight(), 0.05);
        assertEquals(Erase_Background_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachRatioButtonFixesItsRatioAndFreeReleasesIt() {
        // Each row is button id, ratio width, ratio height. All buttons are clicked in one
        // activity, so each click must also replace the previous fixed ratio.
        int[][] buttons = {{R.id.crop_1_1, 1, 1}, {R.id.crop_1_2, 1, 2}, {R.id.crop_2_1, 2, 1},
                {R.id.crop_2_3, 2, 3}, {R.id.crop_3_2, 3, 2}, {R.id.crop_3_4, 3, 4}, {R.id.crop_4_3, 4, 3},
                {R.id.crop_4_5, 4, 5}, {R.id.crop_5_4, 5, 4}, {R.id.crop_5_6, 5, 6}, {R.id.crop_5_7, 5, 7},
                {R.id.crop_3_5, 3, 5}, {R.id.crop_5_3, 5, 3}, {R.id.crop_4_7, 4, 7}, {R.id.crop_9_16, 9, 16},
                {R.id.crop_16_9, 16, 9}};
        for (int[] b : buttons) {
            click(b[0]);
            assertTrue(cropImageView.isFixAspectRatio());
            assertEquals(Pair.create(b[1], b[2]), cropImageView.getAspectRatio());
        }
        click(R.id.crop_free);
        assertFalse(cropImageView.isFixAspectRatio());
    }

    @Test
    public void aCameraPhotoStoredSidewaysIsCroppedUpright() throws Exception {
        File file = picture("camera.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Tags the file as needing a 90-degree turn, so the upright picture is 300 wide and 400
        // tall rather than 400 by 300.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        open(file);
        Bitmap cropped = cropImageView.getCroppedImage();
        assertEquals(300, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    @Test
    public void cancelClosesWithoutOpeningEraser() {
        click(R.id.crop_cancel);
        assertTrue(activity.isFinishing());
        // Null means no activity was started, so cancel hands nothing on to the eraser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
