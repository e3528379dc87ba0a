/*
 * Tests the start screen: the permission dialog shown at launch, the tiles, and the rating prompt
 * shown on back. The activity is built in a field initializer, and JUnit makes a new test instance
 * for each test, so every test gets a fresh screen. Rating choices persist in the
 * SharedPreferences file "erd_rating". backOnANewStartScreen builds a second screen to show that
 * those choices decide whether back prompts again or simply closes.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();

    private Intent clicked(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void permissionDialogAsksThenOffersSettingsAfterARefusal() {
        // The permission dialog is up at launch, with its settings button hidden because nothing
        // has been refused yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.settings).getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // OK requests two permissions with request code 100 and dismisses the dialog.
        assertEquals(100, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertFalse(dialog.isShowing());

        // When both permissions are denied, the dialog shows again, and its settings button opens
        // the app-details settings for this package.
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:belsatra.allgodmantra", settings.getDataString());

        // An interrupted request brings empty arrays: the dialog comes back as after a refusal.
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        Dialog third = ShadowDialog.getLatestDialog();
        // The dialog shown after the empty result is a new dialog object, not the refused one
        // reused, and it shows the settings button.
        assertTrue(third != again && third.isShowing());
        assertEquals(View.VISIBLE, third.findViewById(R.id.settings).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreens() {
        assertEquals(Image_Picker_Activity.class.getName(), clicked(R.id.gallery).getComponent().getClassName());
        assertEquals(My_Photo_Creation_Activity.class.getName(), clicked(R.id.mygallery).getComponent().getClassName());
        // rateapp opens AppConstants.appUrl. shareapp sends shareMessage followed by appUrl as
        // plain text.
        assertEquals(AppConstants.appUrl, clicked(R.id.rateapp).getDataString());
        Intent share = clicked(R.id.shareapp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConstants.shareMessage + AppConstants.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Back shows the rating AlertDialog without finishing. press then clicks the given button and
     * idles so the click's posted work runs.
     */
    private void press(int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back on a new start screen: it shows the rating prompt, or closes without it. */
    private void backOnANewStartScreen(boolean prompts) {
        // The new screen reads the same preferences file, so the earlier choice decides what its
        // back does.
        Start_Activity again = Robolectric.buildActivity(Start_Activity.class).setup().get();
        again.onBackPressed();
        // The type check tells the rating prompt apart from other dialogs the new screen opens.
        // Without a prompt, back finishes at once.
        assertEquals(prompts, ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(!prompts, again.isFinishing());
    }

    @Test
    public void noThanksNeverRemindsAndCloses() {
        press(DialogInterface.BUTTON_NEGATIVE);
        // "No thanks" stores KEY_NEVER_REMINDER as true and closes, so later screens close without
        // asking.
        assertTrue(activity.getSharedPreferences("erd_rating", 0).getBoolean("KEY_NEVER_REMINDER", false));
        assertTrue(activity.isFinishing());
        backOnANewStartScreen(false);
    }

    @Test
    public void rateNowOpensTheStorePageAndRecordsIt() {
        String store = "https://play.google.com/store/apps/details?id=belsatra.allgodmantra";
        // With checkActivities(true), startActivity throws unless some activity resolves the
        // intent. The store intent is therefore registered with a matching ResolveInfo first.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), storeApp);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        // Rating stores KEY_WAS_RATED, which also stops the prompt on later screens.
        assertTrue(activity.getSharedPreferences("erd_rating", 0).getBoolean("KEY_WAS_RATED", false));
        backOnANewStartScreen(false);
    }

    @Test
    public void remindLaterClosesWithoutRecordingARefusal() {
        // The neutral button closes without writing KEY_NEVER_REMINDER, so the next screen prompts
        // again.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("erd_rating", 0).contains("KEY_NEVER_REMINDER"));
        backOnANewStartScreen(true);
    }
}
