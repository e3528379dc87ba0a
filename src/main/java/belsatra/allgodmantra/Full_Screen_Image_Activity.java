/*
 * Shows one saved image full screen and offers actions on it. onCreate decodes the file named by
 * the "filepath" extra into a mutable copy for the ImageView, stores the path in filePath, and
 * hands this activity to separate listener classes for back, share, set, delete and three
 * direct-share buttons. shareTo sends that same file to one app through the FileProvider. A banner
 * ad and an interstitial ad are requested at the end of onCreate.
 */
package belsatra.allgodmantra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class Full_Screen_Image_Activity extends Activity {
    ImageView imageView;
    ImageView shareButton;
    ImageView deleteButton;
    ImageView preBackButton;
    ImageView whatsappButton;
    ImageView instagramButton;
    ImageView facebookButton;
    ImageView setButton;
    RelativeLayout whatsappLayout;
    RelativeLayout instagramLayout;
    RelativeLayout facebookLayout;
    /**
     * Starts as a single space and is replaced in onCreate by the extra, which is null when the
     * intent lacks it.
     */
    public String filePath = " ";
    AdView adView;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    final void noOp() {
    }

    /** Sends the image straight to the app of that package, or shows a toast when it is missing. */
    void shareTo(String packageName, String appName) {
        // getLaunchIntentForPackage returns null when the package has no launchable activity,
        // which covers an app that is not installed.
        if (getPackageManager().getLaunchIntentForPackage(packageName) == null) {
            Toast.makeText(getApplicationContext(), appName + " not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage(packageName);
        // The authority string must match a provider declared for this app, and the file must sit
        // under that provider's shared paths, or getUriForFile throws IllegalArgumentException; a
        // null filePath makes new File throw NullPointerException.
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "belsatra.allgodmantra.provider", new File(filePath)));
        // The MIME type is fixed to image/jpeg, whatever the file holds.
        sendIntent.setType("image/jpeg");
        startActivity(sendIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_activity);

        this.imageView = findViewById(R.id.iv_image);
        this.shareButton = findViewById(R.id.btnshare);
        this.deleteButton = findViewById(R.id.btndelete);
        this.whatsappButton = findViewById(R.id.whtasapp);
        this.instagramButton = findViewById(R.id.insta);
        this.facebookButton = findViewById(R.id.facebook);
        this.whatsappLayout = findViewById(R.id.btnwhtasapp);
        this.instagramLayout = findViewById(R.id.btninstra);
        this.facebookLayout = findViewById(R.id.btnFacebook);
        this.setButton = findViewById(R.id.btnset);
        this.filePath = getIntent().getStringExtra("filepath");
        // decodeFile returns null for a missing extra or a file that is gone or does not decode;
        // the image then stays empty. Otherwise the copy is a mutable ARGB_8888 bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        this.imageView.setImageBitmap(bitmap);
        this.preBackButton = findViewById(R.id.preback);
        // Each listener gets this activity, through which it can reach filePath and the views.
        this.preBackButton.setOnClickListener(new PreviewBackClickListener(this));
        this.shareButton.setOnClickListener(new FullScreenShareClickListener(this));
        this.setButton.setOnClickListener(new SaveAndShareImageListener(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.whatsappButton.setOnClickListener(new WhatsAppShareListener(this));
        this.instagramButton.setOnClickListener(new InstagramShareClickListener(this));
        this.facebookButton.setOnClickListener(new FullScreenFacebookClickListener(this));
        this.adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new FullScreenAdListener(this));
        // The interstitial is set up and given its listener before loadInterstitialAd, which reads
        // the field and would throw if it were still null.
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new FullScreenAdCloseListener(this));
        loadInterstitialAd();
    }
}
