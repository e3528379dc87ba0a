/*
 * Shows the most recently saved image and lets the user send it to other apps. onCreate lays out
 * the screen, gives each button its own listener object, starts a banner ad, and then reads the
 * image and its file path from ImageSaver's static fields. Both share methods follow the same
 * path. They check through a launch intent that the target package is installed, build an
 * ACTION_SEND intent limited to that package, and attach the file as a content URI from the app's
 * FileProvider authority. If the package is missing, a toast says so.
 */
package belsatra.allgodmantra;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

@SuppressLint("WrongConstant")
public class Share_Image_Activity extends androidx.appcompat.app.AppCompatActivity {
    ImageView insta, whtts, btnset, backButton;

    ImageView fb;

    AdView adView;
    ImageView imageView, shareButton;

    Bitmap image;

    /**
     * Both share methods turn this path into a content URI. getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths.
     */
    String imagePath;

    private void shareToWhatsapp(View whatsappButton) {
        PackageManager pm = getPackageManager();
        // A null launch intent sends control to the toast branch.
        Intent waIntent = pm.getLaunchIntentForPackage("com.whatsapp");
        if (waIntent != null) {
            try {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // setPackage limits the send to that one package's activities.
                sendIntent.setPackage("com.whatsapp");
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),
                        "belsatra.allgodmantra.provider", new File(imagePath));
                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                sendIntent.setType("image/jpeg");
                startActivity(sendIntent);
            } catch (final Exception e) {
                e.printStackTrace();
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            }
        } else {
            try {
                Toast.makeText(getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

                e.printStackTrace();
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            }

        }
    }

    // Lets the separate click listener classes reach the private WhatsApp share
    static void shareOnWhatsapp(Share_Image_Activity activity, View view) {
        activity.shareToWhatsapp(view);
    }

    /**
     * Same flow as the private share method, for the other target package. Because it is public
     * and takes a View, it can also be bound as a click handler.
     */
    public void Facebook(View v) {
        PackageManager pm = getPackageManager();
        Intent waIntent = pm.getLaunchIntentForPackage("com.facebook.katana");
        if (waIntent != null) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.facebook.katana");
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),
                        "belsatra.allgodmantra.provider", new File(imagePath));
                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                sendIntent.setType("image/jpeg");
                startActivity(sendIntent);
            } catch (final Exception e) {
                e.printStackTrace();
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            }
        } else {
            try {
                Toast.makeText(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

                e.printStackTrace();
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        initViews();

        // The image and its path come from static fields in ImageSaver that the previous screen
        // fills; if they were never set, both are null here.
        imagePath = ImageSaver.path;
        image = ImageSaver.bitmap;
        // If ImageSaver.bitmap is null, the image view is simply left empty.
        imageView.setImageBitmap(image);


    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on window flag before the activity goes away; clearing a flag
        // that was never set has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    /**
     * Looks up each view by id and gives each button its own listener holding this activity. Every
     * id must exist in activity_share, or findViewById returns null and the next
     * setOnClickListener throws.
     */
    void initViews() {

        fb = findViewById(R.id.facebook);
        insta = findViewById(R.id.insta);
        whtts = findViewById(R.id.whtts);
        btnset = findViewById(R.id.btnset);
        imageView = findViewById(R.id.iv_image);
        backButton = findViewById(R.id.preback);

        shareButton = findViewById(R.id.btnshare);

        shareButton.setOnClickListener(new ShareButtonClickListener(this));

        backButton.setOnClickListener(new ShareBackClickListener(this));

        fb.setOnClickListener(new FacebookShareClickListener(this));
        insta.setOnClickListener(new InstagramClickListener(this));

        whtts.setOnClickListener(new WhatsAppClickListener(this));

        btnset.setOnClickListener(new SetButtonClickListener(this));

        adView = findViewById(R.id.ad_view);
        AdRequest ad = new AdRequest.Builder().build();
        adView.loadAd(ad);
        adView.setAdListener(new ShareAdListener(this));

    }

}
