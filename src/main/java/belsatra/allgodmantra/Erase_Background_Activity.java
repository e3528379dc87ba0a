/*
 * Runs the background-eraser screen: onCreate takes the image from the static ImageInfo.bitmap,
 * places an EraserView at the back of the paint container, and wires the brush, distance and
 * threshold seek bars, the tool buttons and the banner and interstitial ads. Tool choice lives in
 * the static eraseFlag, drawFlag and autoEraseFlag, set by onClick, while activeToolLayout names
 * the tool row that carries the highlight colour. SLider_Show, ThresholdVisible and showSlider
 * toggle the option panels. saveImage flushes pending edits, shows a progress dialog and runs
 * SaveImageRunnable a second later; showInterstitialOrEdit shows the interstitial or opens
 * EditActivity, and onDestroy empties the cache directory.
 */
package belsatra.allgodmantra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

@SuppressLint("WrongConstant")
public class Erase_Background_Activity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    public static Bitmap sharedBitmap;
    /**
     * Static, so the values outlive this activity and stay shared within the process; eraseFlag
     * and drawFlag both start true, and each branch of onClick then leaves exactly one of the
     * three flags true.
     */
    public static boolean eraseFlag = true;
    public static boolean drawFlag = true;
    public static boolean autoEraseFlag;
    /**
     * The tool row now painted in the highlight colour #283747; each switch first paints the
     * previous row with #00ffffff, which has zero alpha, so it turns transparent.
     */
    LinearLayout activeToolLayout;
    RelativeLayout seekbarLayout;
    RelativeLayout thresholdLayout;
    ProgressDialog processingDialog;
    AdView adView;
    Uri uriImagePath;
    int pendingOffset;
    int pendingCount;
    int pendingIndex;
    private Uri saveUri = null;
    private String imageUri;
    EraserView eraserView;
    int brushSize;
    private SeekBar brushSeekBar;
    private SeekBar distanceSeekBar;
    private SeekBar thresholdSeekBar;
    private ImageButton drawButton;
    private ImageButton zoomButton;
    private ImageButton undoButton;
    private ImageButton redoButton;
    private ImageButton backButton;
    private ImageButton autoEraseButton;
    /**
     * Null until onCreate builds it, which is why showInterstitialOrEdit checks for null before
     * isLoaded().
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private int bitmapHeight;
    /**
     * Read from ImageInfo.bitmap in onCreate, with bitmapWidth and bitmapHeight taken from it at
     * the same time.
     */
    private Bitmap sourceBitmap;
    private int bitmapWidth;

    /**
     * Returns a copy scaled, up or down, to the largest size that keeps the aspect ratio and fits
     * in targetWidth by targetHeight. Example: a 1000x2000 bitmap into 1080x1600 has ratio 2.0 >
     * 1.48, so the height becomes 1600 and the width 1600/2000*1000 = 800, giving 800x1600. A zero
     * or negative target side leads to a zero or negative side here, and createScaledBitmap then
     * throws IllegalArgumentException.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Height over width in float; integer division would truncate, so a 1000x1500 image would
        // give 1 instead of 1.5.
        float aspectRatio = bitmap.getHeight() / (float) bitmap.getWidth();
        int scaledWidth = targetWidth;
        int scaledHeight = targetHeight;

        // An image of a taller shape than the target matches targetHeight, and the width follows
        // from the ratio; any other matches targetWidth, so both sides fit inside the target.
        if (aspectRatio > (float) targetHeight / targetWidth) {
            scaledWidth = (int) ((float) targetHeight / bitmap.getHeight() * bitmap.getWidth());
        } else {
            scaledHeight = (int) ((float) targetWidth / bitmap.getWidth() * bitmap.getHeight());
        }

        // Passing true asks for bilinear filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * Deletes the app's internal cache directory, contents first; any Exception thrown on the way
     * is swallowed, so a failed cleanup does not reach the caller.
     */
    public static void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            deleteRecursive(cacheDir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and returns true only when every entry and the path itself were deleted.
     * It stops at the first child that fails, leaving later siblings and all ancestors in place; a
     * null path, or one that is neither a directory nor a file, returns false.
     */
    public static boolean deleteRecursive(File fileOrDir) {
        if (fileOrDir != null && fileOrDir.isDirectory()) {
            String[] children = fileOrDir.list();
            for (String child : children) {
                boolean success = deleteRecursive(new File(fileOrDir, child));
                if (!success) {
                    return false;
                }
            }
            // The directory is deleted only after its children, since File.delete() fails on a
            // non-empty directory.
            return fileOrDir.delete();
        } else if (fileOrDir != null && fileOrDir.isFile()) {
            return fileOrDir.delete();
        } else {
            return false;
        }
    }

    /**
     * A new request is made only when both isLoading() and isLoaded() return false.
     */
    private void loadInterstitialAd() {
        // Skips a new request while one is in flight or an ad is already waiting, so repeated
        // calls do not stack requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Starts EditActivity with an intent carrying no extras; any Exception, such as
     * ActivityNotFoundException, is printed and the user stays on this screen.
     */
    final void openEditActivity() {
        try {
            Intent intent = new Intent(this, EditActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception el) {
                el.printStackTrace();
            }
        }
    }

    /**
     * EditActivity opens directly here only when there is no interstitial or isLoaded() is
     * false. Otherwise only show() is called.
     */
    final void showInterstitialOrEdit() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openEditActivity();
        }
    }

    /**
     * Moves the highlight to the l_brush row, then toggles seekbarLayout: a visible panel is
     * hidden and the method returns, while any other state shows it. The threshold panel is hidden
     * on every path.
     */
    public void SLider_Show(View view) {
        if (activeToolLayout != null) {
            try {
                activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e7) {
                e7.printStackTrace();
            }
        }
        activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_brush);
        activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
        thresholdLayout.setVisibility(View.INVISIBLE);
        findViewById(belsatra.allgodmantra.R.id.brush);
        // If hiding throws one of the caught types, execution falls through and the panel is
        // shown again.
        if (seekbarLayout.getVisibility() == View.VISIBLE) {
            try {
                seekbarLayout.setVisibility(View.INVISIBLE);
                return;
            } catch (OutOfMemoryError e8) {
                e8.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e22) {
                e22.printStackTrace();
            } catch (ActivityNotFoundException e32) {
                e32.printStackTrace();
            } catch (Resources.NotFoundException e42) {
                e42.printStackTrace();
            } catch (NullPointerException e52) {
                e52.printStackTrace();
            } catch (StackOverflowError e62) {
                e62.printStackTrace();
            } catch (IllegalArgumentException e72) {
                e72.printStackTrace();
            }
        }
        seekbarLayout.setVisibility(View.VISIBLE);
        thresholdLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Always hides seekbarLayout, then toggles thresholdLayout: only INVISIBLE turns VISIBLE, so a
     * VISIBLE or GONE panel ends up INVISIBLE.
     */
    public void ThresholdVisible(View view) {
        seekbarLayout.setVisibility(View.INVISIBLE);
        if (thresholdLayout.getVisibility() == View.INVISIBLE) {
            try {
                // The println calls only mark in standard output which branch ran.
                System.out.println("@@@@@@@@@@");
                thresholdLayout.setVisibility(View.VISIBLE);
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e7) {
                e7.printStackTrace();
            }
        }
        System.out.println("@@@@@@@@@@  ********");
        thresholdLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // The draw branch selects drawing mode and highlights the l_zoom row, the same row
        // onCreate highlights by default; it makes no call on eraserView.
        if (drawButton.equals(view)) {
            try {
                drawFlag = true;
                eraseFlag = false;
                autoEraseFlag = false;

                if (activeToolLayout != null) {
                    activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_zoom);
                activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
                seekbarLayout.setVisibility(View.INVISIBLE);
            } catch (OutOfMemoryError e11) {
                e11.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e22) {
                e22.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e72) {
                e72.printStackTrace();
            }
        } else if (zoomButton.equals(view)) {
            try {
                if (activeToolLayout != null) {
                    activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_erase);
                activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
                drawFlag = false;
                eraseFlag = true;
                autoEraseFlag = false;
                eraserView.setbooleanflag_erase(eraseFlag);
                thresholdLayout.setVisibility(View.INVISIBLE);
                eraserView.resetEraseState();
                eraserView.refreshCanvas();
            } catch (OutOfMemoryError e8) {
                e8.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e32222) {
                e32222.printStackTrace();
            } catch (Resources.NotFoundException e42222) {
                e42222.printStackTrace();
            } catch (NullPointerException e52222) {
                e52222.printStackTrace();
            } catch (StackOverflowError e62222) {
                e62222.printStackTrace();
            } catch (IllegalArgumentException e7222) {
                e7222.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(belsatra.allgodmantra.R.layout.activity_background_eraser);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        findViewById(belsatra.allgodmantra.R.id.brush);
        this.brushSeekBar = findViewById(belsatra.allgodmantra.R.id.seek);
        this.distanceSeekBar = findViewById(belsatra.allgodmantra.R.id.seek_distance);
        this.thresholdSeekBar = findViewById(belsatra.allgodmantra.R.id.seek_thresold);
        this.thresholdLayout = findViewById(belsatra.allgodmantra.R.id.Threshold_layout);
        this.drawButton = findViewById(belsatra.allgodmantra.R.id.draw);
        this.zoomButton = findViewById(belsatra.allgodmantra.R.id.zoom);
        this.undoButton = findViewById(belsatra.allgodmantra.R.id.undo);
        this.backButton = findViewById(belsatra.allgodmantra.R.id.back);
        this.redoButton = findViewById(belsatra.allgodmantra.R.id.redo);
        this.autoEraseButton = findViewById(belsatra.allgodmantra.R.id.auto_erase);
        this.seekbarLayout = findViewById(belsatra.allgodmantra.R.id.seekbar_layout);
        this.drawButton = findViewById(belsatra.allgodmantra.R.id.draw);
        this.zoomButton = findViewById(belsatra.allgodmantra.R.id.zoom);
        this.undoButton = findViewById(belsatra.allgodmantra.R.id.undo);
        this.backButton = findViewById(belsatra.allgodmantra.R.id.back);
        this.redoButton = findViewById(belsatra.allgodmantra.R.id.redo);

        // Undo, redo and back get listener objects holding this activity; draw and zoom are routed
        // to this class's onClick.
        undoButton.setOnClickListener(new UndoClickListener(this));
        this.redoButton.setOnClickListener(new RedoClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.drawButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);

        if (this.activeToolLayout != null) {
            try {
                this.activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e22) {
                e22.printStackTrace();
            } catch (ActivityNotFoundException e32) {
                e32.printStackTrace();
            } catch (Resources.NotFoundException e42) {
                e42.printStackTrace();
            } catch (NullPointerException e52) {
                e52.printStackTrace();
            } catch (StackOverflowError e62) {
                e62.printStackTrace();
            } catch (IllegalArgumentException e72) {
                e72.printStackTrace();
            }
        }

        // l_zoom is the default highlighted row until the mode check below moves it.
        this.activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_zoom);
        this.activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
        Intent intent = getIntent();
        // Only the image_Uri string is stored; the bitmap itself is not decoded from it here.
        this.imageUri = intent.getStringExtra("image_Uri");
        intent.getStringExtra("StringPath");
        System.out.println("$$$$$$$$$$$$$$$$$ erase path " + this.imageUri);
        // ImageInfo.bitmap must be set before this activity starts; if it is null, getWidth() on
        // the next line throws NullPointerException and onCreate fails.
        this.sourceBitmap = ImageInfo.bitmap;
        this.bitmapWidth = this.sourceBitmap.getWidth();
        this.bitmapHeight = this.sourceBitmap.getHeight();
        RelativeLayout paintContainer = findViewById(belsatra.allgodmantra.R.id.paintlayout);
        this.autoEraseButton.setOnClickListener(new AutoEraseClickListener(this));
        int width = displayMetrics.widthPixels;
        // The usable height is the screen height minus 120 dp in pixels; for example, 2160 px at
        // density 3.0 gives 2160 - 360 = 1800.
        int height = displayMetrics.heightPixels - ((int) (displayMetrics.density * 120.0f));
        System.out.print("I_width" + this.sourceBitmap.getWidth() + "I_height" + this.sourceBitmap.getHeight());
        Bitmap bit = scaleBitmap(this.sourceBitmap, width, height);
        System.out.println("^^^^^^^^^^^^^^^^^" + bit);
        // The listener receives the container and the computed width and height; as a pre-draw
        // listener it runs before the container's next draw, after layout has assigned sizes.
        paintContainer.getViewTreeObserver().addOnPreDrawListener(new LayoutSizeListener(this, paintContainer, width, height));
        // EraserView is built from sourceBitmap at its full size, not from the scaled copy above.
        this.eraserView = new EraserView(this, this.sourceBitmap);
        // Index 0 places the eraser view beneath the container's other children, with a
        // transparent background of its own.
        paintContainer.addView(this.eraserView, 0);
        this.eraserView.setBackgroundColor(Color.TRANSPARENT);
        // Each seek bar gets its range and start value before its listener is attached, so these
        // first setProgress calls do not reach the listeners: brush 30 of 100, distance 100 of
        // 200, threshold 20 of 50.
        this.brushSeekBar.setMax(100);
        this.brushSeekBar.setProgress(30);
        this.brushSeekBar.setVisibility(View.VISIBLE);
        this.brushSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        this.distanceSeekBar.setMax(200);
        this.distanceSeekBar.setProgress(100);
        this.distanceSeekBar.setVisibility(View.VISIBLE);
        this.distanceSeekBar.setOnSeekBarChangeListener(new DistanceSeekBarListener(this));
        this.thresholdSeekBar.setMax(50);
        this.thresholdSeekBar.setProgress(20);
        this.thresholdSeekBar.setVisibility(View.VISIBLE);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
        // The view's mode picks the highlighted row: 1 keeps l_zoom, 2 moves it to l_erase and 3
        // to l_auto_erase; any other value leaves the l_zoom highlight set above.
        int mode = this.eraserView.getMode();
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    if (this.activeToolLayout != null) {
                        this.activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    }
                    this.activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_auto_erase);
                    this.activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
                }
            } else {
                if (this.activeToolLayout != null) {
                    this.activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
                this.activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_erase);
                this.activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
            }
        } else {
            if (this.activeToolLayout != null) {
                try {
                    this.activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                } catch (OutOfMemoryError e82) {
                    e82.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e222) {
                    e222.printStackTrace();
                } catch (ActivityNotFoundException e322) {
                    e322.printStackTrace();
                } catch (Resources.NotFoundException e422) {
                    e422.printStackTrace();
                } catch (NullPointerException e522) {
                    e522.printStackTrace();
                } catch (StackOverflowError e622) {
                    e622.printStackTrace();
                } catch (IllegalArgumentException e722) {
                    e722.printStackTrace();
                }
            }
            this.activeToolLayout = findViewById(belsatra.allgodmantra.R.id.l_zoom);
            this.activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
        }
        // System.gc() only requests a collection; the VM may ignore it.
        System.gc();
        this.adView = findViewById(belsatra.allgodmantra.R.id.ad_view);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener((new EraseBannerAdListener(this)));

        // The interstitial gets its unit id and listener before loadInterstitialAd, which
        // dereferences the field and would throw if it were still null.
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(belsatra.allgodmantra.R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new EraseInterstitialAdListener(this));
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        clearCache(Erase_Background_Activity.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Pending eraser edits are applied first; if applying them throws one of the listed types, it
     * is printed and saving still goes ahead with whatever state remains.
     */
    public void saveImage(View view) {
        if (this.eraserView.hasPendingEdits()) {
            try {
                this.eraserView.applyPendingEdits();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            } catch (IllegalArgumentException e7) {
                e7.printStackTrace();
            }
        }
        // ProgressDialog.show returns a dialog already on screen; it is stored in
        // processingDialog, which this class never dismisses itself.
        processingDialog = ProgressDialog.show(Erase_Background_Activity.this, "Please Wait", "Image is processing");
        // new Handler() binds to the calling thread's looper, so SaveImageRunnable runs on that
        // same thread 1000 ms later, giving the dialog time to appear first.
        new Handler().postDelayed(new SaveImageRunnable(this), 1000);
    }

    /**
     * Toggles the brush seek bar. Each time it is shown, it is reset to progress 30 of 100 and
     * BrushSizeListener is replaced with a new one, so the earlier size is lost.
     */
    public void showSlider(View view) {
        findViewById(belsatra.allgodmantra.R.id.brush);
        // Only the brush seek bar toggles here; seekbarLayout itself is left as it is. An
        // INVISIBLE or GONE bar is shown again.
        if (this.brushSeekBar.getVisibility() == View.VISIBLE) {
            try {
                brushSeekBar.setVisibility(View.INVISIBLE);
                return;
            } catch (OutOfMemoryError e8) {
                e8.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e32) {
                e32.printStackTrace();
            } catch (Resources.NotFoundException e42) {
                e42.printStackTrace();
            } catch (NullPointerException e52) {
                e52.printStackTrace();
            } catch (StackOverflowError e62) {
                e62.printStackTrace();
            } catch (IllegalArgumentException e72) {
                e72.printStackTrace();
            }
        }
        this.brushSeekBar.setVisibility(View.VISIBLE);
        this.brushSeekBar.setMax(100);
        this.brushSeekBar.setProgress(30);
        this.brushSeekBar.setVisibility(View.VISIBLE);
        this.brushSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
    }
}
