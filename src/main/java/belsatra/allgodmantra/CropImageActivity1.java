/*
 * Loads the image named by the intent's data URI into a crop view, together with its EXIF data. It
 * then binds free, cancel, done and one button for each fixed aspect ratio. A banner and an
 * interstitial are requested as the screen is created. Once the eraser has been started,
 * finishCropping shows the interstitial if it is ready and otherwise closes the screen at once.
 * cropImageView is static, so it holds the view of the most recently created crop screen.
 */
package belsatra.allgodmantra;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the image given as the intent data; done hands the crop to the background eraser.
 */
public class CropImageActivity1 extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Each onCreate overwrites this, so it always refers to the latest instance's view.
     */
    static CropImageView cropImageView;
    AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.crop_image_view);
        // Two streams are opened on the same URI because decoding the bitmap consumes its stream,
        // so the EXIF reader needs a fresh one. Both are closed by try-with-resources. If either
        // cannot be opened, the exception is only printed and the crop view stays empty.
        try (InputStream image = getContentResolver().openInputStream(getIntent().getData());
             InputStream exif = getContentResolver().openInputStream(getIntent().getData())) {
            // The EXIF data goes in with the bitmap so the crop view can apply the stored
            // orientation.
            cropImageView.setImageBitmap(BitmapFactory.decodeStream(image), new ExifInterface(exif));
        } catch (IOException e) {
            e.printStackTrace();
        }
        findViewById(R.id.crop_free).setOnClickListener(new FreeAspectClickListener(this));
        findViewById(R.id.crop_1_1).setOnClickListener(new SquareAspectClickListener(this));
        findViewById(R.id.crop_1_2).setOnClickListener(new Aspect1x2ClickListener(this));
        findViewById(R.id.crop_2_1).setOnClickListener(new Aspect2x1ClickListener(this));
        findViewById(R.id.crop_2_3).setOnClickListener(new Aspect2x3ClickListener(this));
        findViewById(R.id.crop_3_2).setOnClickListener(new Aspect3x2ClickListener(this));
        findViewById(R.id.crop_3_4).setOnClickListener(new Aspect3x4ClickListener(this));
        findViewById(R.id.crop_4_3).setOnClickListener(new CropAspect4x3Listener(this));
        findViewById(R.id.crop_4_5).setOnClickListener(new CropAspect4x5Listener(this));
        findViewById(R.id.crop_5_4).setOnClickListener(new CropAspect5x4Listener(this));
        findViewById(R.id.crop_5_6).setOnClickListener(new CropAspect5x6Listener(this));
        findViewById(R.id.crop_5_7).setOnClickListener(new CropAspect5x7Listener(this));
        findViewById(R.id.crop_3_5).setOnClickListener(new CropAspect3x5Listener(this));
        findViewById(R.id.crop_5_3).setOnClickListener(new CropAspect5x3Listener(this));
        findViewById(R.id.crop_4_7).setOnClickListener(new CropAspect4x7Listener(this));
        findViewById(R.id.crop_9_16).setOnClickListener(new CropAspect9x16Listener(this));
        findViewById(R.id.crop_16_9).setOnClickListener(new CropAspect16x9Listener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CropCancelClickListener(this));
        // Done hands the crop on. After the eraser has started, finishCropping decides whether an
        // ad comes before this screen closes.
        findViewById(R.id.crop_done).setOnClickListener(new CropToEraseClickListener(this));
        this.adView = findViewById(R.id.ad_view);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new CropAdListener(this));
        // The interstitial is requested now, so it has the whole cropping session to load.
        // finishCropping only checks isLoaded at that moment and never waits.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new CropAdCloseListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Called once the eraser has been started: the interstitial (if any) shows before this closes.
    void finishCropping() {
        // If the ad has not loaded yet, the screen closes immediately instead of waiting for it.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            continueAfterAd();
        }
    }

    /**
     * The no-ad path in finishCropping calls this directly, so closing the screen is kept in one
     * place.
     */
    void continueAfterAd() {
        finish();
    }
}
