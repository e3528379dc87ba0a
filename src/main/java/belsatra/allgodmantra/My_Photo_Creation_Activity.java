/*
 * Shows a grid of the images saved in the app's folder on external storage, along with a banner
 * ad, an interstitial ad and a toolbar menu for sharing, store links and back navigation. onCreate
 * clears the shared static imagePaths list, fills it by scanning the folder, and sets the adapter
 * on the grid. The interstitial is held in a static field so the static showInterstitial and
 * loadInterstitial can be called without an instance. Both of these need onCreate to have created
 * it first. Going back, by key or by the home arrow, starts Start_Activity and finishes this
 * screen.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import belsatra.allgodmantra.utils.Constants;

public class My_Photo_Creation_Activity extends androidx.appcompat.app.AppCompatActivity {

    AdView adView;
    private GridView gridView;
    belsatra.allgodmantra.utils.ImageGridAdapter adapter;
    /**
     * A shared static list of image paths, filled in reverse order of the directory listing.
     * Because it outlives the activity, onCreate clears it before each scan.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Null until onCreate creates it.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Called when no interstitial is ready; it does nothing, so the caller simply carries on.
     */
    public static void onAdSkipped() {

    }

    public static void showInterstitial() {
        // Show the ad if it's ready. Otherwise continue to app.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onAdSkipped();
        }
    }

    /**
     * Adds to imagePaths every file in dir that is larger than 1024 bytes and whose path contains
     * .jpg, .png or .jpeg, walking the listing from its last entry to its first. The test is a
     * substring match on the whole path, so a name such as a.jpg.bak also passes. listFiles
     * returns null when dir is missing or is not a directory, and then nothing is added.
     */
    private void collectImages(File dir) {

        File list[] = dir.listFiles();

        if (list != null) {
            try {
                for (int i = list.length - 1; i >= 0; i--) {
                    String filePath = list[i].toString();
                    File file = new File(filePath);
                    Log.d(file.length() + "", file.length() + "");
                    // Files of 1024 bytes or less are only logged and are left out of the list.
                    if (file.length() <= 1024) { // just in case if no image or invalid image
                        Log.e("Invalid Image", "Delete Image");
                    } else if (file.toString().contains(".jpg")
                            || file.toString().contains(".png")
                            || file.toString().contains(".jpeg")) {
                        imagePaths.add(filePath);
                    }

                    System.out.println(filePath);
                }
                return;
            } catch (final OutOfMemoryError e) {
                // An error part-way through the loop keeps the paths added so far, and the scan
                // does not resume.
                e.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (final ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (final Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Reached for a missing folder and after a failed scan
        System.out.println("Empty Folder");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and then Start_Activity is launched explicitly.
        // FLAG_ACTIVITY_CLEAR_TOP brings an already running Start_Activity forward and closes the
        // activities above it, instead of stacking a new copy.
        try {
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), Start_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
        } catch (final ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (final Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final StackOverflowError e) {
            e.printStackTrace();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_creation);

        gridView = findViewById(R.id.lv_my_creation);

        adapter = new belsatra.allgodmantra.utils.ImageGridAdapter(this, imagePaths);
        // Cleared so that paths from an earlier visit are not listed again, since the list is
        // static.
        imagePaths.clear();

        // With a folder name of Photos, for example, this scans <external storage root>/Photos/.
        File file = new File(
                Environment.getExternalStorageDirectory().getPath() + "/" + Constants.folderName + "/");
        collectImages(file);

        gridView.setAdapter(adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFile));
        setSupportActionBar(toolbar);
        // This call and setDisplayHomeAsUpEnabled(true) below go to the support action bar's own
        // methods; getSupportActionBar() is not checked for null here.
        getSupportActionBar().setTitle(null);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true); // set 'Back' navigation button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }


        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new PhotoCreationAdListener(My_Photo_Creation_Activity.this));
        // Google interstitial ad
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(My_Photo_Creation_Activity.this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new PhotoCreationAdCloseListener(this));
        // Starts loading now so that showInterstitial may later find a ready ad; until then it
        // falls back to onAdSkipped.
        loadInterstitial();
    }

    /**
     * Static so it can be called without an instance; interstitialAd must already have been
     * created by onCreate.
     */
    public static void loadInterstitial() {
        // Load a new ad unless one is already loading or loaded.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home arrow is handled like the back key and returns true directly, while the other
        // three items fall through to the superclass call at the end.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // The shared text is shareMessage followed directly by appUrl, with no separator
            // added.
            String message = AppConstants.shareMessage + AppConstants.appUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            // If no app can handle the developer page URL, a toast is shown and the
            // ActivityNotFoundException goes no further.
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.developerUrl));
            try {
                startActivity(in);
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            // Same handling, aimed at appUrl.
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appUrl));
            try {
                startActivity(in);
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
