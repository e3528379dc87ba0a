/*
 * Exercises the edit screen under Robolectric after seeding the bitmap the eraser hands over. It
 * covers the background, frame and sticker panels and how they toggle, the photo's touch gestures,
 * gallery and other activity results, the remaining tool buttons, and saving. Glide is set up
 * before each test and torn down after it, and idle() runs main-looper tasks wherever a step posts
 * work. Borders are detected as pure blue pixels in a rendered collage, and photo movement is
 * checked through the values of its image matrix.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.DirectGlide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import belsatra.allgodmantra.sticker.StickerView;
import belsatra.allgodmantra.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private EditActivity activity;

    @Before
    public void openFromTheEraser() {
        // Both steps come before the activity is built. The photo view is later asserted to hold
        // this very 60x80 bitmap.
        DirectGlide.init(RuntimeEnvironment.getApplication());
        Erase_Background_Activity.sharedBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void idle() {
        // Runs every task already queued on the main looper, so work the activity posted is done
        // before the next step looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button, then the first item of the panel it opened; returns that panel. */
    private RecyclerView openAndTapFirst(int button, int panel, int item) {
        activity.findViewById(button).performClick();
        idle();
        RecyclerView list = activity.findViewById(panel);
        // The panel must be visible before its first row is tapped. The tap goes to the given
        // child view of that row, not to the row itself.
        assertEquals(ViewGroup.VISIBLE, list.getVisibility());
        list.getChildAt(0).findViewById(item).performClick();
        idle();
        return list;
    }

    @Test
    public void showsThePhotoAndTheBackgroundPanelSetsTheBackground() {
        ImageView photo = activity.findViewById(R.id.collageview);
        assertSame(Erase_Background_Activity.sharedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        RecyclerView list = openAndTapFirst(R.id.selectButton, R.id.recyclerbg, R.id.imgSticker);
        assertTrue(list.getAdapter() instanceof EditActivity.BackgroundAdapter);
        assertEquals(24, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) activity.findViewById(R.id.collageBgView)).getDrawable());

        // A second tap on the same button closes its panel again.
        activity.findViewById(R.id.selectButton).performClick();
        assertEquals(ViewGroup.GONE, list.getVisibility());
    }

    @Test
    public void frameSetsTheOverlayAndStickerAddsAStickerPanelsTakeTurns() {
        RecyclerView frames = openAndTapFirst(R.id.frameb, R.id.recyclerframe, R.id.imgSticker);
        assertNotNull(((ImageView) activity.findViewById(R.id.myimg)).getDrawable());

        // Opening the sticker panel also hides the frame panel. The first sticker becomes the
        // single StickerView inside txt_stkr_rel.
        openAndTapFirst(R.id.sticker, R.id.recyclersticker, R.id.myimgSticker);
        assertEquals(ViewGroup.GONE, frames.getVisibility());
        ViewGroup layer = activity.findViewById(R.id.txt_stkr_rel);
        assertEquals(1, layer.getChildCount());
        assertTrue(layer.getChildAt(0) instanceof StickerView);

        activity.findViewById(R.id.sticker).performClick();
        assertEquals(ViewGroup.GONE, activity.findViewById(R.id.recyclersticker).getVisibility());

        // Frame and Sticker open with one tap after Backdrop closed them
        for (int[] panel : new int[][]{{R.id.frameb, R.id.recyclerframe}, {R.id.sticker, R.id.recyclersticker}}) {
            // Opens the panel, closes it with the backdrop button, then checks that one further
            // tap shows it again.
            activity.findViewById(panel[0]).performClick();
            activity.findViewById(R.id.selectButton).performClick();
            activity.findViewById(panel[0]).performClick();
            assertEquals(ViewGroup.VISIBLE, activity.findViewById(panel[1]).getVisibility());
        }
    }

    /** Whether a selected item's blue corner control shows in the bitmap. */
    private static boolean showsABorder(Bitmap bitmap) {
        // Looks for exact opaque blue (0xFF0000FF) and stops at the first hit, so a blended shade
        // of blue does not count.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == Color.BLUE) {
                    return true;
                }
            }
        }
        return false;
    }

    private static float[] values(ImageView view) {
        float[] values = new float[9];
        // The nine values are in row-major order and are read with indices such as Matrix.MTRANS_X
        // and MSCALE_X.
        view.getImageMatrix().getValues(values);
        return values;
    }

    private void touch(int action, float... xy) {
        // The event goes through the activity, so its coordinates are window coordinates and the
        // view hierarchy decides which view handles it.
        activity.dispatchTouchEvent(StickerTest.ev(action, xy));
    }

    @Test
    public void aTapBesideThePhotoHidesTheBordersOneFingerMovesItTwoFingersScaleIt() {
        idle();
        activity.addSticker(R.drawable.sticker1);
        idle();
        // With the new sticker selected, its blue corner control appears in the captured collage.
        assertTrue(showsABorder(activity.captureCollage()));
        ImageView photo = activity.findViewById(R.id.collageview);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // One pixel inside the photo view's top-left corner, in the window coordinates given by
        // getLocationInWindow.
        touch(MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1);
        touch(MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        idle();
        assertFalse(showsABorder(activity.captureCollage()));

        // on the photo, above the sticker in its middle
        RectF drawn = new RectF(photo.getDrawable().getBounds());
        // Maps the drawable's bounds through the image matrix to find where the photo is drawn
        // inside its view. Adding the view's window offset then gives a window point.
        photo.getImageMatrix().mapRect(drawn);
        float x = at[0] + drawn.centerX(), y = at[1] + drawn.top + 5;
        float[] before = values(photo);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        float[] moved = values(photo);
        // A one-finger drag of (30, 20) must shift the matrix translation by exactly that amount,
        // within 0.01 for float rounding.
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01f);

        touch(MotionEvent.ACTION_DOWN, x + 30, y + 20);
        // The pointer index is shifted into the action, so this POINTER_DOWN is for pointer 1,
        // which starts 10 px to the right of pointer 0.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x + 30, y + 20, x + 40, y + 20);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20, x + 50, y + 20);
        // The gap between the fingers grows from 10 px to 20 px on the same row, so the scale is
        // 20 / 10 = 2 and the angle stays 0. With no rotation, MSCALE_X is twice its value from
        // before the one-finger drag, which only translated.
        assertEquals(2 * before[Matrix.MSCALE_X], values(photo)[Matrix.MSCALE_X], 0.01f);
    }

    /** Stands for the media provider: gives a file path in the DATA column. */
    public static class PathProvider extends ContentProvider {
        /**
         * Static, so the test can set it before the provider is created. Every query returns it.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order, and returns a one-row cursor
         * whose single DATA column holds the path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void galleryResultSetsTheBackgroundOtherResultsAndButtons() throws Exception {
        activity.findViewById(R.id.selectFromGalleryButton).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File file = new File(activity.getCacheDir(), "bg.png");
        Bitmap bg = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bg.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PathProvider.path = file.getPath();
        // Registers the provider under the authority test.media, so the content uri below resolves
        // to it.
        Robolectric.buildContentProvider(PathProvider.class).create("test.media");
        // Delivers the result to the pick request itself, as the system would after the user
        // chooses.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.media/1")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.collageBgView)).getDrawable()).getBitmap();
        // The 30 px width matches the file written above, so the background was decoded from the
        // path the provider returned.
        assertEquals(30, shown.getWidth());

        // Called directly with request code 200. A cancelled result and an unknown result code (5)
        // each show their own toast.
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled image load", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(200, 5, null);
        assertEquals("Sorry! Failed to load image", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.textstyle).performClick();
        assertEquals(TextActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.eraser).performClick();
        // Going back to the eraser is done by finishing this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesAJpegWithoutBordersIntoTheFolderAndOpensTheShareScreen() throws Exception {
        idle();
        activity.addSticker(R.drawable.sticker1);
        idle();
        // Cleared first, so a non-null path afterwards can only come from this save.
        ImageSaver.path = null;
        activity.findViewById(R.id.saveButton).performClick();
        // The selected sticker's border does not appear in the saved image.
        assertFalse(showsABorder(ImageSaver.bitmap));

        File saved = new File(ImageSaver.path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Constants.folderName), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds JPEG data.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertEquals(Share_Image_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
