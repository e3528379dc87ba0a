/*
 * Lets the user pick a photo from a grid gallery, the system gallery or the camera, then opens the
 * crop screen with it. Every source ends in onImageSelected, which stores the URI in
 * selectedImage. If the interstitial is ready it is shown; otherwise continueAfterAd runs at once
 * and starts CropImageActivity1 with the stored URI as its data. Camera shots go to one fixed file
 * in the app's private files directory.
 */
package belsatra.allgodmantra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import belsatra.allgodmantra.gridgallery.GridGalleryView;

/**
 * Picks a photo from the grid, the system gallery (request 2) or the camera (request 1) and opens
 * the crop screen with it.
 */
public class Image_Picker_Activity extends androidx.appcompat.app.AppCompatActivity {
    GridGalleryView gridGalleryView;
    private InterstitialAd interstitialAd;
    /**
     * Set before any ad is shown, so continueAfterAd can read it later. A newer pick overwrites
     * it.
     */
    private Uri selectedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        this.gridGalleryView = findViewById(R.id.grid_gallery);
        this.gridGalleryView.setImageLoader(new GridImageLoader(this));
        this.gridGalleryView.setSelectionListener(new ImagePickerActionListener(this));
        ((AdView) findViewById(R.id.ad_view)).loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new ImagePickerAdListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private File cameraFile() {
        // Fixed name, so each capture overwrites the previous one.
        return new File(getFilesDir(), "camera.jpg");
    }

    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app cannot write to this private file directly, so it receives a content URI
        // and a write grant.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "belsatra.allgodmantra.provider", cameraFile()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    /**
     * Only builds the intent. Its result is handled below under request code 2, so whoever starts
     * it must use that code.
     */
    Intent createGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    void onImageSelected(Uri image) {
        this.selectedImage = image;
        // If the ad is not loaded, the crop screen opens immediately.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            continueAfterAd();
        }
    }

    // The grid holds only the camera tile, the gallery tile and images.
    void onOtherItemSelected() {
    }

    void continueAfterAd() {
        Intent intent = new Intent(this, CropImageActivity1.class);
        intent.setData(selectedImage);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A gallery result with no data intent does nothing.
        if (requestCode == 2 && data != null) {
            onImageSelected(data.getData());
        } else if (requestCode == 1) {
            // The camera result carries no URI because the image was written to EXTRA_OUTPUT, so
            // the known file is used as a file URI instead.
            onImageSelected(Uri.fromFile(cameraFile()));
        }
    }
}
