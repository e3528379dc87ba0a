/*
 * Tests for the image picker grid. setUp registers the Media provider under authority "media" with
 * two rows dated 100 and 200, makes Glide load directly through DirectGlide.init, launches the
 * activity and idles so the grid fills. Position 0 starts a camera capture with request code 1,
 * position 1 starts a gallery pick with request code 2, and later positions hold the image Uris,
 * newest first. Every path ends at CropImageActivity1, which receives the chosen image as its data
 * Uri.
 */
package belsatra.allgodmantra;

import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.DirectGlide;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /** MediaStore images stand-in: one SQLite table. */
    public static class Media extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) makes an in-memory database, so each provider instance, and
         * therefore each test, starts with an empty table.
         */
        SQLiteDatabase db;
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // _id is an integer primary key, so insert returns the new row id, and that id becomes
            // the last segment of the row's Uri.
            db.execSQL("create table t(_id integer primary key, date_added integer)");
            return true;
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Only the exact external images Uri is answered. Any other Uri gets a null cursor.
            return u.equals(EXTERNAL_CONTENT_URI) ? db.query("t", p, s, a, null, null, o) : null;
        }
        public Uri insert(Uri u, ContentValues v) {
            // Returns the images Uri with the row id appended, so older and newer equal the Uris
            // the grid items hold.
            return ContentUris.withAppendedId(u, db.insert("t", null, v));
        }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Uri older, newer;
    Image_Picker_Activity activity;
    ShadowActivity shadow;
    GridView grid;

    Uri insert(ContentResolver r, long date) {
        ContentValues v = new ContentValues();
        v.put("date_added", date);
        return r.insert(EXTERNAL_CONTENT_URI, v);
    }

    @Before
    public void setUp() {
        FileProviderRoots.reset();
        // Registered before the activity is built, so the activity's query at launch reaches this
        // table.
        Robolectric.buildContentProvider(Media.class).create("media");
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        older = insert(r, 100);
        newer = insert(r, 200);
        DirectGlide.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Image_Picker_Activity.class).setup().get();
        // Runs posted work so the grid has its children before the tests count them.
        shadowOf(Looper.getMainLooper()).idle();
        shadow = shadowOf(activity);
        grid = activity.findViewById(R.id.grid_gallery);
    }

    @After
    public void tearDown() {
        // Releases Glide's global state, so the next test's DirectGlide.init starts fresh.
        Glide.tearDown();
    }

    void tap(int position) {
        // Passes the child view, its position and the position again as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /**
     * Checks the request code of the last launch, then pops that launch's intent for the caller.
     */
    Intent started(int requestCode) {
        assertEquals(requestCode, shadow.getNextStartedActivityForResult().requestCode);
        return shadow.getNextStartedActivity();
    }

    Uri cropData() {
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity1.class.getName(), crop.getComponent().getClassName());
        return crop.getData();
    }

    @Test
    public void gridListsImagesNewestFirstAndTapOpensCrop() {
        // Four children: the two tiles, then the row dated 200 at position 2 and the row dated 100
        // at position 3.
        assertEquals(4, grid.getChildCount());
        assertEquals(newer, grid.getItemAtPosition(2));
        assertEquals(older, grid.getItemAtPosition(3));
        tap(3);
        assertEquals(older, cropData());
    }

    @Test
    public void galleryResultOpensCropButCancelOpensNothing() {
        tap(1);
        Intent pick = started(2);
        assertEquals("image/*", pick.getType());
        // A cancelled result starts nothing. An OK result whose data is a Uri opens crop with that
        // same Uri.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(newer));
        assertEquals(newer, cropData());
    }

    @Test
    public void cameraPhotoOpensCropWithTheFileItWrote() throws IOException {
        tap(0);
        Intent shot = started(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera would write its photo to EXTRA_OUTPUT. Here the test writes the single byte
        // 42 there itself.
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric on this JVM.
        activity.getContentResolver().openOutputStream(out).write(42);
        shadow.receiveResult(shot, Activity.RESULT_OK, null);
        // The crop intent's data is a file path whose first byte is 42, so crop gets the file
        // behind the camera Uri.
        try (InputStream in = new FileInputStream(cropData().getPath())) {
            assertEquals(42, in.read());
        }
    }
}
