/*
 * Home screen of the app. It picks an online or offline layout, shows a permission dialog while
 * storage access is missing, hooks the gallery, rating and share views to listener objects, and
 * requests a native ad. Back presses go through RatingHelper, which either shows a three-button
 * rating dialog or finishes the activity, depending on preferences kept under "erd_rating". After
 * a refused permission request, showSettingsButton is set before the dialog is rebuilt, so the
 * retry also offers an app-settings button.
 */
package belsatra.allgodmantra;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class Start_Activity extends androidx.appcompat.app.AppCompatActivity {

    Context context;
    LinearLayout galleryLayout, myGalleryLayout;
    ImageView rateAppView, shareAppView;
    Toolbar toolbar;
    RatingHelper ratingHelper;
    /**
     * Starts false, so the first permission dialog has only OK. It is set true after a refused
     * request so later dialogs also show the settings button.
     */
    private boolean showSettingsButton = false;
    File tempPhotoFile;

    // Back press shows the rating prompt, whose buttons decide whether the activity closes; once
    // the user chose "No thanks" or rated, it closes at once
    @Override
    public void onBackPressed() {
        ratingHelper.showRatingIfNeeded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connectivity is checked once here, so the layout stays as chosen even if the network
        // changes while the screen is open.
        boolean isOnline = isOnline();
        setContentView( isOnline ? R.layout.start_activity_online : R.layout.start_activity);

        // Runtime permission checks exist only from API 23. Below that, no dialog is shown. A
        // missing READ or a missing WRITE permission is enough to open the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            }
        }

        context = Start_Activity.this;

        galleryLayout = findViewById(R.id.gallery);
        rateAppView = findViewById(R.id.rateapp);
        myGalleryLayout = findViewById(R.id.mygallery);
        shareAppView = findViewById(R.id.shareapp);
        rateAppView.setOnClickListener(new RateAppClickListener(this));

        galleryLayout.setOnClickListener(new GalleryClickListener(this));

        myGalleryLayout.setOnClickListener(new MyGalleryClickListener(this));
        shareAppView.setOnClickListener(new ShareAppClickListener(this));
        // The helper is given the activity itself, because it casts its context to Activity in
        // order to finish it.
        ratingHelper = new RatingHelper(this);
        // "mounted" is the MEDIA_MOUNTED state. Without usable external storage, the temporary
        // photo path falls back to the app's private files directory.
        if ("mounted".equals(android.os.Environment.getExternalStorageState())) {
            tempPhotoFile = new File(android.os.Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFile));
        setSupportActionBar(toolbar);
        // Clearing the built-in title after setSupportActionBar keeps it from appearing next to
        // the custom toolbar_title view that uses the asset font.
        getSupportActionBar().setTitle(null);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        // Action bar elevation can only be set from API 21 on.
        if (android.os.Build.VERSION.SDK_INT >= 21)
            ab.setElevation(25.0F);

        // A native ad is requested on every onCreate, and AdLoadedListener receives the loaded ad.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_id_native));
        builder.forNativeAd(new AdLoadedListener(this));

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up navigation is turned off in onCreate, but if the home item still arrives it takes the
        // same rating-prompt path as a back press.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        if (item.getItemId() == R.id.share_app) {
            // The shared text is the share message with the app URL appended directly after it.
            String body = AppConstants.shareMessage + AppConstants.appUrl;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(sharingIntent);

        } else if (item.getItemId() == R.id.moreapp) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.developerUrl));
            // If no installed app handles the URL, a toast is shown and the activity does not
            // crash.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appUrl));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Handled items also fall through to the superclass, so its return value is used rather
        // than true.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 has to match the request code used when the permissions were requested. Other codes
        // are ignored.
        switch (requestCode) {
            case 100:
                // Only the first result is read; the empty arrays of an interrupted request count
                // as a refusal.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showSettingsButton = true;
                            showPermissionDialog();
                        }
                    }
                } else {
                    // Only grantResults[0] was checked above, so the permissions are checked again
                    // here. If the other permission is still missing, the dialog comes back with
                    // the settings button.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showSettingsButton = true;
                            showPermissionDialog();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    public void showPermissionDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(getResources().getString(R.string.permission).toString());
        // The dialog cannot be cancelled, so the user has to pick OK or Settings to dismiss it.
        dialog.setCancelable(false);

        Button dialogButton = dialog.findViewById(R.id.ok);
        dialogButton.setOnClickListener(new PermissionRequestClickListener(this, dialog));

        if (showSettingsButton) {
            Button settingsbutton = dialog.findViewById(R.id.settings);
            settingsbutton.setVisibility(View.VISIBLE);
            settingsbutton.setOnClickListener(new AppSettingsClickListener(this, dialog));
        }
        dialog.show();
    }


    /**
     * Holds the rating prompt for the activity it was built with. Its preference flags decide
     * whether back presses show the prompt or finish at once.
     */
    public static class RatingHelper {

        private final Context context;
        private final SharedPreferences preferences;
        /**
         * Set in the constructor; it reads the choices saved by "No thanks" and "Rate now".
         */
        private RatingHelper.ReminderCondition reminderCondition;
        private Dialog dialog;

        public interface ReminderCondition {
            boolean shouldShow();
        }

        /**
         * Each button and the cancel action get a listener that holds this helper, so they act
         * through its methods.
         */
        private Dialog buildDialog(Context context) {
            return new AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.erd_message)
                    .setNegativeButton(R.string.erd_no_thanks, new NoThanksClickListener(this))
                    .setNeutralButton(R.string.erd_remind_me_later, new RemindLaterClickListener(this))
                    .setPositiveButton(R.string.erd_rate_now, new StartDialogPositiveListener(this))
                    .setOnCancelListener(new StartDialogCancelListener(this))
                    .create();
        }

        private void showRatingDialog(Context context) {
            // Keeps repeated back presses from stacking several rating dialogs.
            if (isDialogShowing()) {
                return;
            }
            // Any failure while building or showing the dialog is logged rather than thrown.
            // String.valueOf keeps a null message from breaking the log call.
            try {
                dialog = null;
                dialog = buildDialog(context);
                dialog.show();
            } catch (Exception e) {
                Log.e(RatingHelper.class.getSimpleName(), String.valueOf(e.getMessage()));
            }
        }

        public boolean isDialogShowing() {
            return dialog != null && dialog.isShowing();
        }

        public RatingHelper(Context context) {
            this.context = context;
            // The preferences are private to the app and keep their flags across launches, so a
            // choice made once still holds on later back presses.
            this.preferences = context.getSharedPreferences("erd_rating", Context.MODE_PRIVATE);
            this.reminderCondition = new RatingReminderCondition(preferences);
        }

        /**
         * The never-remind flag is written before the activity finishes.
         */
        public void setNeverRemind() {
            preferences.edit().putBoolean("KEY_NEVER_REMINDER", true).apply();
            ((Activity) context).finish();
        }

        /**
         * Opens the Play Store page built from this app's package name. NEW_TASK lets the start
         * work from any context. KEY_WAS_RATED is written only after startActivity returns, so the
         * flag is not saved if the launch throws. The activity itself stays open.
         */
        public void rateApp() {
            String packageName = context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            preferences.edit().putBoolean("KEY_WAS_RATED", true).apply();
        }

        public void closeActivity() {
            ((Activity) context).finish();
        }

        public void showRatingIfNeeded() {
            // When the condition returns false, the back press just finishes the activity without
            // showing a dialog.
            if (reminderCondition == null || reminderCondition.shouldShow()) {
                showRatingDialog(context);
            } else {
                closeActivity();
            }
        }

    }
}
