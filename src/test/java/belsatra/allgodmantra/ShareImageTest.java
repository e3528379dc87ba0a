/*
 * Tests the share screen for the image saved last. setUp saves a 40x30 bitmap with ImageSaver.save
 * and stores its path and the bitmap in ImageSaver's static fields before launching the screen.
 * Each test clicks a button and pops the started intent through click. assertIsTheSavedImage
 * checks that a Uri carries the app's provider authority and decodes back to 40x30. The APPS table
 * drives both the missing-app and installed-app checks.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {

    private Share_Image_Activity activity;

    @Before
    public void saveAnImageThenOpenTheScreen() throws Exception {
        // Clears cached provider roots so the Uris below point into this test's storage
        // directories.
        FileProviderRoots.reset();
        // As EditActivity's save does: a JPEG in the app's folder, then the screen with no extras.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A single fill colour is enough, since the checks look only at size and identity.
        bitmap.eraseColor(0xFF2266AA);
        File file = ImageSaver.save(bitmap, RuntimeEnvironment.getApplication());
        // Both static fields are set before the activity is built. The screen then shows this
        // exact bitmap object, as the first test checks with assertSame.
        ImageSaver.path = file.getAbsolutePath();
        ImageSaver.bitmap = bitmap;
        activity = Robolectric.buildActivity(Share_Image_Activity.class).setup().get();
    }

    /**
     * Returns the intent the click started, or null when the click started nothing.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The content Uri must come from the app's FileProvider and open as the saved JPEG. */
    private void assertIsTheSavedImage(Uri uri) throws Exception {
        assertEquals("belsatra.allgodmantra.provider", uri.getAuthority());
        // Decoding through the content resolver proves the provider maps the Uri to the saved
        // JPEG. The size 40x30 tells it apart from any other image.
        Bitmap read = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(40, read.getWidth());
        assertEquals(30, read.getHeight());
    }

    @Test
    public void showsTheSavedImageSharesSetsAndGoesBack() throws Exception {
        ImageView shown = activity.findViewById(R.id.iv_image);
        // assertSame: the screen uses the bitmap object from ImageSaver instead of decoding a new
        // one.
        assertSame(ImageSaver.bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        Intent chooser = click(R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertIsTheSavedImage(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The set button also goes through a chooser titled "Set via", wrapping ACTION_ATTACH_DATA
        // with the image as data instead of as a stream.
        chooser = click(R.id.btnset);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals("image/jpeg", set.getType());
        assertIsTheSavedImage(set.getData());

        click(R.id.preback);
        // The preback button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Each row holds a button id, the target package and the toast shown when that package is
     * missing.
     */
    private static final Object[][] APPS = {
            {R.id.whtts, "com.whatsapp", "WhatsApp not installed"},
            {R.id.facebook, "com.facebook.katana", "Facebook not installed"},
            {R.id.insta, "com.instagram.android", "Instagram not installed"},
    };

    @Test
    public void missingAppsShowAToast() {
        for (Object[] app : APPS) {
            // With no package installed, each click starts nothing and leaves that row's text as
            // the latest toast.
            assertNull(click((Integer) app[0]));
            assertEquals(app[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void installedAppsGetTheImage() throws Exception {
        for (Object[] app : APPS) {
            String pkg = (String) app[1];
            // addPackage plus a launcher ResolveInfo for that package's MAIN/LAUNCHER intent makes
            // the app look installed. The click then sends the JPEG straight to that package.
            shadowOf(activity.getPackageManager()).addPackage(pkg);
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = pkg;
            launcher.activityInfo.name = pkg + ".Main";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);

            Intent send = click((Integer) app[0]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(pkg, send.getPackage());
            assertEquals("image/jpeg", send.getType());
            assertIsTheSavedImage(send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
