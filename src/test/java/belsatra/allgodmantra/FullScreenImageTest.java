/*
 * Robolectric tests for the full-screen image screen. setUp writes a 120x80 JPEG into the app
 * folder under external storage and launches the activity with that path in the "filepath" extra.
 * Each test then works the screen through clicks and touch events and checks what the shadows
 * record: started intents, toasts, the latest dialog and the view's matrix.
 * FileProviderRoots.reset runs before the activity is built, so content Uris are made from this
 * test's storage directories and not from roots cached by an earlier test.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import com.google.common.io.ByteStreams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import belsatra.allgodmantra.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageTest {
    private File file;
    private Full_Screen_Image_Activity activity;

    @Before
    public void setUp() throws Exception {
        // Must come before any content Uri is made in this test, which includes the share, set and
        // insta clicks below.
        FileProviderRoots.reset();
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.folderName);
        dir.mkdirs();
        file = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Width 120 is what the first test checks on the decoded drawable, so it proves the
            // file written here was loaded.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Full_Screen_Image_Activity.class)
                .putExtra("filepath", file.getPath());
        // setup() runs create, start and resume, so the views exist and the image is loaded before
        // any test body runs.
        activity = Robolectric.buildActivity(Full_Screen_Image_Activity.class, intent).setup().get();
    }

    /**
     * Sends four events at 50,50 that are 50 ms apart: down at t, up at t+50, down at t+100 and up
     * at t+150. It then returns the horizontal scale of the view's matrix.
     */
    private static float doubleTap(ZoomableImageView view) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) { // down, up, down, up: 0 is ACTION_DOWN, 1 is ACTION_UP
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i % 2, 50, 50, 0));
        }
        // idleFor advances the looper clock by two seconds, so delayed or animated zoom steps
        // finish before the matrix is read. A plain idle() would leave them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        float[] values = new float[9];
        view.matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void showsTheFileDoubleTapZoomsInAndBackThenBackFinishes() {
        ZoomableImageView view = activity.findViewById(R.id.iv_image);
        assertEquals(120, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        // The first double tap zooms to scale 2 and the second returns to 1, each within 0.001.
        assertEquals(2f, doubleTap(view), 0.001f);
        assertEquals(1f, doubleTap(view), 0.001f);

        activity.findViewById(R.id.preback).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the delete dialog, presses the given button on the latest dialog, then idles so work
     * posted by the click runs before the caller checks.
     */
    private void answerDelete(int button) {
        activity.findViewById(R.id.btndelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksCancelKeepsOkRemovesAndOpensMyCreations() {
        // Cancel keeps the file and starts nothing. OK removes the file and starts
        // My_Photo_Creation_Activity.
        answerDelete(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        answerDelete(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(My_Photo_Creation_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The deleted file opens again as an empty image.
        Full_Screen_Image_Activity reopened = Robolectric.buildActivity(Full_Screen_Image_Activity.class, activity.getIntent()).setup().get();
        // The path now points at a missing file. The screen still opens and shows a BitmapDrawable
        // whose bitmap is null.
        assertNull(((BitmapDrawable) ((ZoomableImageView) reopened.findViewById(R.id.iv_image)).getDrawable()).getBitmap());
    }

    @Test
    public void whatsappMissingToastsInstalledInstagramAndShareGetTheImage() throws Exception {
        // No package is registered in the fresh package manager, so this button starts nothing and
        // only shows a toast.
        activity.findViewById(R.id.whtasapp).performClick();
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // An activity with a MAIN/LAUNCHER filter makes the package look installed. The insta
        // click then sends ACTION_SEND to that package with a content-scheme stream.
        pm.addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(instagram, launcher);
        activity.findViewById(R.id.insta).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        activity.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps a send intent whose stream equals the one given to insta, so
        // both buttons share the same Uri for the file.
        assertEquals(send.getParcelableExtra(Intent.EXTRA_STREAM), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsHandsAReadableContentUriOfTheProvider() throws Exception {
        activity.findViewById(R.id.btnset).performClick();
        Intent target = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
        assertEquals("belsatra.allgodmantra.provider", target.getData().getAuthority());
        // The read grant flag must be set so the app receiving the Uri can open it.
        assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver returns exactly the file's bytes, so the provider
        // Uri maps back to the file setUp wrote.
        try (InputStream in = activity.getContentResolver().openInputStream(target.getData())) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), ByteStreams.toByteArray(in));
        }
    }
}
