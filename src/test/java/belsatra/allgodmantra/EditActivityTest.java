package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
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
        DirectGlide.init(RuntimeEnvironment.getApplication());
        Erase_Background_Activity.sharedBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button, then the first item of the panel it opened; returns that panel. */
    private RecyclerView openAndTapFirst(int button, int panel, int item) {
        activity.findViewById(button).performClick();
        idle();
        RecyclerView list = activity.findViewById(panel);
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
        assertTrue(list.getAdapter() instanceof EditActivity.FrameAdapter);
        assertEquals(24, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) activity.findViewById(R.id.collageBgView)).getDrawable());

        activity.findViewById(R.id.selectButton).performClick();
        assertEquals(ViewGroup.GONE, list.getVisibility());
    }

    @Test
    public void frameSetsTheOverlayAndStickerAddsAStickerPanelsTakeTurns() {
        RecyclerView frames = openAndTapFirst(R.id.frameb, R.id.recyclerframe, R.id.imgSticker);
        assertNotNull(((ImageView) activity.findViewById(R.id.myimg)).getDrawable());

        openAndTapFirst(R.id.sticker, R.id.recyclersticker, R.id.myimgSticker);
        assertEquals(ViewGroup.GONE, frames.getVisibility());
        ViewGroup layer = activity.findViewById(R.id.txt_stkr_rel);
        assertEquals(1, layer.getChildCount());
        assertTrue(layer.getChildAt(0) instanceof StickerView);

        activity.findViewById(R.id.sticker).performClick();
        assertEquals(ViewGroup.GONE, activity.findViewById(R.id.recyclersticker).getVisibility());
    }

    /** Stands for the media provider: gives a file path in the DATA column. */
    public static class PathProvider extends ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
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
        Robolectric.buildContentProvider(PathProvider.class).create("test.media");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.media/1")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.collageBgView)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());

        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled image load", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(200, 5, null);
        assertEquals("Sorry! Failed to load image", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.textstyle).performClick();
        assertEquals(TextActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.eraser).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesAJpegIntoTheFolderAndOpensTheShareScreen() throws Exception {
        ImageSaver.path = null;
        activity.findViewById(R.id.saveButton).performClick();

        File saved = new File(ImageSaver.path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Constants.folderName), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertEquals(Share_Image_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
