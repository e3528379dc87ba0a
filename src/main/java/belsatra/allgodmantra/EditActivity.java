/*
 * Builds the editing screen where an image prepared by the erase-background screen is decorated
 * with a background, frames, stickers and text, then saved and shared. onCreate binds the views
 * and hands each button a listener object that holds this activity. Text is edited on
 * TextActivity, reached with request code 9082 and read back in onActivityResult; textEditPending
 * decides whether the result replaces the last text view or adds a new one. Stickers and text
 * views all live in textStickerLayout, whose borders hideAllBorders clears. Saving captures
 * finalImageLayout, writes it through ImageSaver, registers it with MediaStore and opens the share
 * screen, optionally after an interstitial ad.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;

import belsatra.allgodmantra.sticker.DimenUtil;
import belsatra.allgodmantra.sticker.StickerInfo;
import belsatra.allgodmantra.sticker.StickerView;
import belsatra.allgodmantra.sticker.TextInfo;
import belsatra.allgodmantra.sticker.TextStickerView;
import belsatra.allgodmantra.touch.TouchListener;

/**
 * Implements both sticker listener interfaces so every StickerView and TextStickerView added to
 * textStickerLayout reports touches and edit requests back to this activity.
 */
public class EditActivity extends AppCompatActivity implements StickerView.StickerListener, TextStickerView.TextStickerListener {

    private ImageView selectButton;
    private ImageView saveButton;

    private RelativeLayout rowLayout1;
    private RelativeLayout rowLayout2;
    private RelativeLayout rowLayout3;
    private RelativeLayout rowLayout4;
    private RelativeLayout rowLayout5;
    private RelativeLayout rowLayout6;
    private RelativeLayout rowLayout7;
    /**
     * Its measured width and height are used to centre new stickers and new text, so it must be
     * laid out before those methods run.
     */
    private RelativeLayout mainLayout;
    /**
     * Holds every StickerView and TextStickerView in the order they were added; the last child is
     * treated as the current text when editing.
     */
    private RelativeLayout textStickerLayout;
    /**
     * The layout captured as the final picture by captureCollage.
     */
    private RelativeLayout finalImageLayout;

    RecyclerView bgRecycler;
    RecyclerView frameRecycler,stickerRecycler;
    private LinearLayout buttonLayout;

    private Context appContext;
    private ImageView collageView;
    BackgroundAdapter backgroundAdapter;
    /**
     * Shared by all three adapters and overwritten on every bind, so it ends up as whichever item
     * was bound last in any list.
     */
    ImageInfo selectedItem;
    FrameAdapter frameAdapter;
    /**
     * Remembers the last view reported by onTouchDown, so touching the same view again leaves the
     * borders alone.
     */
    private View lastTouchedView;

    Animation bottomUpAnim, bottomDownAnim, moveRightAnim, moveLeftAnim;

    StickerAdapter stickerAdapter;



    //for Admob adds
    private InterstitialAd firstInterstitial;
    /**
     * Created with the same ad unit as firstInterstitial but a different close listener.
     */
    private InterstitialAd secondInterstitial;
    AdView bannerAd;
    ImageView galleryButton, myImage;
    private ImageView frameButton, textStyleButton, eraserButton, stickerButton;
    ImageView bgView;
    boolean isEditing = false;
    //flag to detect if the user is adding new text or editing an existing one
    private boolean textEditPending = false; //false when adding new text, true when editing an existing one

    boolean isSaving = false;
    boolean isBackgroundPanelOpen=false;




    //function to add new sticker
    public void addSticker(int stickerResId) {
        // The body is wrapped so a failure while building the sticker is only printed; in that
        // case no sticker is added and nothing is reported to the user.
        try {
        StickerInfo sticker = new StickerInfo();
        // Centres a square sticker: half the layout width minus toPx(70), half of the toPx(140)
        // side. For example, with a width of 1080 and toPx(70) returning 210, x = 540 - 210 = 330.
        // The division is integer division, so an odd width loses half a pixel.
        sticker.setX((float) (mainLayout.getWidth() / 2 - DimenUtil.toPx(this, 70)));
        sticker.setY((float) (mainLayout.getHeight() / 2 - DimenUtil.toPx(this, 70)));
        sticker.setWidth(DimenUtil.toPx(this, 140));
        sticker.setHeight(DimenUtil.toPx(this, 140));
        sticker.setRotation(0);
        sticker.setResId(stickerResId);
        // The "res" source marks the sticker as drawn from the resource id set just above.
        sticker.setSource("res");

        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(sticker);
        // The view is added before its listener and border are set; the border is shown so the new
        // sticker appears selected.
        textStickerLayout.addView(stickerView);
        stickerView.setStickerListener(this);
        stickerView.setBorderVisibility(true);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException error) {
            error.printStackTrace();
        } catch (ActivityNotFoundException error) {
            error.printStackTrace();
        } catch (Resources.NotFoundException error) {
            error.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        } catch (StackOverflowError er) {
            er.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStickerChanged(View v, String srcStr) {

    }

    @Override
    public void onStickerRemoved() {
    }

    @Override
    public void onTextEditRequested() {
        // Set before launching TextActivity so that onActivityResult replaces the existing text
        // instead of adding a new one.
        textEditPending = true;

        //the last child (count - 1) is the latest added text
        TextStickerView textStickerView = (TextStickerView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1);
        // Copies every field of the current text into the bundle under the same keys
        // onActivityResult reads back, so TextActivity opens already holding this text's state.
        TextInfo text = textStickerView.getTextInfo();
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("X", (int) text.getX());
        bundle.putInt("Y", (int) text.getY());
        bundle.putInt("wi", text.getWidth());
        bundle.putInt("he", text.getHeight());
        bundle.putString("text", text.getText());
        bundle.putString("fontName", text.getFontName());
        bundle.putInt("tColor", text.getTextColor());
        bundle.putInt("tAlpha", text.getTextAlpha());
        bundle.putInt("shadowColor", text.getShadowColor());
        bundle.putInt("shadowProg", text.getShadowProgress());
        bundle.putString("bgDrawable", text.getBgDrawable());
        bundle.putInt("bgColor", text.getBgColor());
        bundle.putInt("bgAlpha", text.getBgAlpha());
        bundle.putFloat("rotation", text.getRotation());
        intent.putExtras(bundle);
        // Uses the same request code as openNewText; textEditPending is the only thing that tells
        // the two cases apart when the result arrives.
        startActivityForResult(intent, 9082);
    }

    /**
     * Launches TextActivity for a new text with default values; textEditPending is left false
     * here, so the result will be added as a new view.
     */
    final void openNewText() {
        try{

        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
                //setting parameter to fited to screen on every device
        bundle.putInt("X", (mainLayout.getWidth() / 2) - DimenUtil.toPx(this, 100));
        bundle.putInt("Y", (mainLayout.getHeight() / 2) - DimenUtil.toPx(this, 100));
                bundle.putInt("wi", DimenUtil.toPx(this, 200));
                bundle.putInt("he", DimenUtil.toPx(this, 200));

        bundle.putString("text", "");
        bundle.putString("fontName", "");
        // Starting style is white text at alpha 100, a black shadow at strength 5 and a black
        // background at alpha 0.
        bundle.putInt("tColor", Color.WHITE);
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", Color.BLACK);
        bundle.putInt("shadowProg", 5);
        bundle.putInt("bgDrawable", 0);
        bundle.putInt("bgColor", Color.BLACK);
        bundle.putInt("bgAlpha", 0);
        bundle.putFloat("rotation", 0);
        // This extra is only sent for new text; the edit path in onTextEditRequested does not
        // include it.
        bundle.putString("view", "mosaic");
        intent.putExtras(bundle);
        startActivityForResult(intent, 9082);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException error) {
            error.printStackTrace();
        } catch (ActivityNotFoundException error) {
            error.printStackTrace();
        } catch (Resources.NotFoundException error) {
            error.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        } catch (StackOverflowError er) {
            er.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Request 100 is a gallery pick; its Uri is resolved to a file path through the MediaStore
        // DATA column and decoded as the new background image.
        if ((requestCode == 100) &&
                (resultCode == RESULT_OK) && (result != null)) {
            try {
                Uri imageUri = result.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};

                // If the query finds no row or the column is missing, the resulting exception is
                // one of the caught types only when it is a NullPointerException or an
                // IllegalArgumentException; those cases are printed and the background stays
                // unchanged.
                Cursor cursor = getContentResolver().query(imageUri, filePath, null, null, null);
                cursor.moveToFirst();

                String picPath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();

                // The file is decoded at full size; an OutOfMemoryError here is caught below and
                // leaves the old background.
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                bgView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException error) {
                error.printStackTrace();
            } catch (ActivityNotFoundException error) {
                error.printStackTrace();
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            } catch (StackOverflowError er) {
                er.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Request 200 only reports failure; a successful result for that code is not handled
        // anywhere in this method.
        if ((requestCode == 200) && (resultCode != RESULT_OK)) {
            try {
                String message = "Sorry! Failed to load image";
                // A cancel shows its own message; any other non-OK code shows the generic failure
                // text.
                if (resultCode == RESULT_CANCELED)
                    message = "Cancelled image load";
                Toast toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException error) {
                error.printStackTrace();
            } catch (ActivityNotFoundException error) {
                error.printStackTrace();
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            } catch (StackOverflowError er) {
                er.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

//Adding text now from mosaic text.class
        if (requestCode == 9082) {
            try {
                Bundle bundle = result.getExtras();
                TextInfo text = new TextInfo();
                // Each read supplies a default used when the key is absent, so a partial bundle
                // still yields a complete TextInfo.
                text.setX(bundle.getInt("X", 0));
                text.setY(bundle.getInt("Y", 0));
                text.setWidth(bundle.getInt("wi", DimenUtil.toPx(this, 200)));
                text.setHeight(bundle.getInt("he", DimenUtil.toPx(this, 200)));
                text.setText(bundle.getString("text", ""));
                text.setFontName(bundle.getString("fontName", ""));
                text.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                text.setTextAlpha(bundle.getInt("tAlpha", 100));
                text.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                text.setShadowProgress(bundle.getInt("shadowProg", 5));
                text.setBgColor(bundle.getInt("bgColor", 0x00000000));
                text.setBgDrawable(bundle.getString("bgDrawable", "0"));
                text.setBgAlpha(bundle.getInt("bgAlpha", 255));
                text.setRotation(bundle.getFloat("rotation", 0.0f));

                // The edit path assumes the text that was opened is still the last child of
                // textStickerLayout, the same child onTextEditRequested read from.
                if (textEditPending) {
                    //edit the existing text element
                    TextStickerView textStickerView = (TextStickerView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1);
                    textStickerView.setTextInfo(text);
                    // Cleared right after a successful edit so the next result is treated as new
                    // text.
                    textEditPending = false;

                } else {
                    //adding new text element
                    hideAllBorders();
                    TextStickerView textStickerView = new TextStickerView(this);
                    // The view is attached before its TextInfo is applied, and only then given
                    // this activity as listener.
                    textStickerLayout.addView(textStickerView);
                    textStickerView.setTextInfo(text);
                    textStickerView.setTextStickerListener(this);
                    textStickerView.setBorderVisibility(true);
                }

            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException error) {
                error.printStackTrace();
            } catch (ActivityNotFoundException error) {
                error.printStackTrace();
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            } catch (StackOverflowError er) {
                er.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        //reset the edit flag also when the text result was cancelled
        if (requestCode == 9082) {
            try {
                textEditPending = false;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException error) {
                error.printStackTrace();
            } catch (ActivityNotFoundException error) {
                error.printStackTrace();
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            } catch (StackOverflowError er) {
                er.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onBackPressed() {
        // finish() follows the default back handling, so the activity closes even if a back-stack
        // entry were consumed by super.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        myImage = this.findViewById(R.id.myimg);
        this.collageView = this.findViewById(R.id.collageview);
        // Shows a bitmap held in a static field of Erase_Background_Activity, so that screen must
        // have set it before this one starts.
        this.collageView.setImageBitmap(Erase_Background_Activity.sharedBitmap);
        bgView = findViewById(R.id.collageBgView);
        selectButton = findViewById(R.id.selectButton);
        galleryButton = findViewById(R.id.selectFromGalleryButton);
        bgRecycler = findViewById(R.id.recyclerbg);
        frameRecycler = findViewById(R.id.recyclerframe);
        frameButton = findViewById(R.id.frameb);
        saveButton = this.findViewById(R.id.saveButton);
        mainLayout=findViewById(R.id.lay_main);
        stickerRecycler=findViewById(R.id.recyclersticker);
        textStickerLayout = findViewById(R.id.txt_stkr_rel);
        textStyleButton = findViewById(R.id.textstyle);
        eraserButton = findViewById(R.id.eraser);
        finalImageLayout = findViewById(R.id.finalImage);
        buttonLayout = findViewById(R.id.buttonll);
        stickerButton = findViewById(R.id.sticker);
        rowLayout1 = findViewById(R.id.rl1);
        rowLayout2 = findViewById(R.id.rl2);
        rowLayout3 = findViewById(R.id.rl3);
        rowLayout4 = findViewById(R.id.rl4);
        rowLayout5 = findViewById(R.id.rl5);
        rowLayout6 = findViewById(R.id.rl6);
        rowLayout7 = findViewById(R.id.rl7);
        // Four panel animations are loaded once here and kept in fields for the button listeners
        // to reuse.
        bottomUpAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_up);
        bottomDownAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_down);
        moveLeftAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move_left);
        moveRightAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move_right);
        appContext = this;
        // Only the main image gets the touch listener; stickers and text handle their own touches
        // through their views.
        this.collageView.setOnTouchListener(new TouchListener());
        // Each listener receives this activity so it can reach the fields and methods declared
        // here.
        selectButton.setOnClickListener(new BackgroundPanelToggleListener(this));
        eraserButton.setOnClickListener(new EraserClickListener(this));
        frameButton.setOnClickListener(new FrameButtonListener(this));
        stickerButton.setOnClickListener(new StickerButtonListener(this));
        galleryButton.setOnClickListener(new GalleryButtonListener(this));
        this.textStyleButton.setOnClickListener(new TextStyleClickListener(this));
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        bgView.setOnClickListener(new EditActivityClickListener(this));
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The toolbar title uses a font loaded from assets; the built-in title is then cleared so
        // only this custom TextView shows the name.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), AppConstants.fontFile);
        textView.setTypeface(typeface);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle(null);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Action bar elevation is only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            actionBar.setElevation(25.0F);
        }
        this.bannerAd = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent before its listener is attached, so events that fire before
        // setAdListener are not seen by EditAdListener.
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new EditAdListener(this));
        // Both interstitials are created and start loading here so they are ready by the time
        // showFirstAdThenSave or showSecondAd is called.
        firstInterstitial = new InterstitialAd(this);
        firstInterstitial.setAdUnitId(getString(R.string.ad_id_interstitial));
        firstInterstitial.setAdListener(new EditSaveAdCloseListener(this));
        loadFirstInterstitial();
        secondInterstitial = new InterstitialAd(this);
        secondInterstitial.setAdUnitId(getString(R.string.ad_id_interstitial));
        secondInterstitial.setAdListener(new EditAdCloseListener(this));
        loadSecondInterstitial();
    }

    /**
     * If the first ad is loaded it is shown and this method does not save; only when it is missing
     * or not yet loaded does it save straight away.
     */
    final void showFirstAdThenSave() {
        InterstitialAd ad = this.firstInterstitial;
        if (ad != null && ad.isLoaded()) {
            this.firstInterstitial.show();
        } else {
            this.saveAndShare();
        }

    }

    /**
     * Shows the second ad when ready; otherwise calls onAdFallback, which does nothing.
     */
    final void showSecondAd() {
        InterstitialAd ad = this.secondInterstitial;
        if (ad != null && ad.isLoaded()) {
            this.secondInterstitial.show();
        } else {
            this.onAdFallback();
        }

    }

    final void onAdFallback() {
    }

    private void loadFirstInterstitial() {
        // Only requests when no load is in progress and no ad is already waiting, so calling this
        // again does not start a duplicate request.
        if (!firstInterstitial.isLoading() && !firstInterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            firstInterstitial.loadAd(adRequest);
        }

    }

    private void loadSecondInterstitial() {
        if (!secondInterstitial.isLoading() && !secondInterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            secondInterstitial.loadAd(adRequest);
        }

    }

    /**
     * Order: capture, write to a file, toast, register with MediaStore, then open the share
     * screen. Any exception stops the chain at that point and is only printed, so a failed save
     * shows no success toast and opens no share screen.
     */
    final void saveAndShare() {
        try {
            Bitmap image = captureCollage();

            // The returned File's path is what gets registered with MediaStore below.
            File myPath = ImageSaver.save(image, this);

            Toast.makeText(this, " Image Save Successfully..", Toast.LENGTH_SHORT).show();
            insertImageIntoMediaStore(myPath.getPath());

            Intent ij = new Intent(getApplicationContext(), Share_Image_Activity.class);

            startActivity(ij);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the file at path under external images as a JPEG taken now. It also stores the
     * path in the static ImageSaver.path, which is written before the insert, so it is set even if
     * the insert fails.
     */
    public void insertImageIntoMediaStore(String path) {

        ContentValues content = new ContentValues();
        content.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        content.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        content.put(MediaStore.Images.ImageColumns.DATA, path);
        ImageSaver.path = path;

        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
    }




    //**************************************** Option menu *****************************************************************************************//

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible in the action bar.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar's up arrow behaves like back, which also finishes the activity, and the item
        // is marked handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace(); } return true; }


        if (item.getItemId() == R.id.share_app) {
            // Shares a plain-text message made of the share text followed by the app URL, letting
            // the user pick any app that accepts ACTION_SEND.
            String strMsg = AppConstants.shareMessage+AppConstants.appUrl;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, strMsg);
            startActivity(i);
        }

        else if (item.getItemId() == R.id.moreapp) {
            // Opens the developer page; if no app can show the Uri, a toast is shown instead of
            // crashing.
            Uri uri = Uri.parse(AppConstants.developerUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }


        }


        else if (item.getItemId() == R.id.rate_us) {
            // Same as the more-apps branch but opens the app's own page for rating.
            Uri uri = Uri.parse(AppConstants.appUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }

        // Share, more-apps and rate items also fall through to the default handling after their
        // intents are started.
        return super.onOptionsItemSelected(item);
    }

    //***************************************Option Menu End*******************************************************************//*





    @Override

    public void onTouchDown(View view) {

        //a newly touched view becomes the selected one; borders of the others are hidden
        if (view != lastTouchedView) {
            // Switching to a different view hides every border and records it; the view's own
            // border handling is left to the view itself. The empty type checks have no effect.
            hideAllBorders();
            lastTouchedView = view;
            if (lastTouchedView instanceof StickerView) {
            } else {
            }
        } else {
            // A repeated touch on the same view changes nothing.
            if (lastTouchedView instanceof StickerView) {
            } else {
            }
        }
    }

    @Override
    public void onTouchUp(View v) {
    }

    /**
     * Walks every child of textStickerLayout and hides the border of each TextStickerView and
     * StickerView; other child types are skipped. An empty layout leaves nothing to do.
     */
    public void hideAllBorders() {
        //loop through all text and sticker views inside text element layout to hide their borders
        int childCount = textStickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = textStickerLayout.getChildAt(i);
            if (view instanceof TextStickerView) {
                ((TextStickerView) view).setBorderVisibility(false);
            }
            if (view instanceof StickerView) {
                ((StickerView) view).setBorderVisibility(false);
            }
        }

    }
    /**
     * Turns on the drawing cache, copies it into a new bitmap, stores that in the static
     * ImageSaver.bitmap and turns the cache off again before returning. The layout must already
     * have been drawn for the cache to hold its content.
     */
    public Bitmap captureCollage() {
        finalImageLayout.setDrawingCacheEnabled(true);

        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(finalImageLayout.getDrawingCache());
        ImageSaver.bitmap = bitmap;
        finalImageLayout.setDrawingCacheEnabled(false);
        return bitmap;

    }





    /**
     * Inner (non-static) adapter, so each instance holds this activity; binding writes the
     * activity's selectedItem field.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<EditActivity.BackgroundAdapter.BackgroundViewHolder> {

         List<ImageInfo> items;
        /**
         * Lets the click listener reach the activity through the adapter it is given.
         */
        final EditActivity editActivity = EditActivity.this;

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public BackgroundViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.imgSticker);
            }
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show up after the adapter
         * is notified.
         */
        public BackgroundAdapter(List<ImageInfo> backgrounds){
            items=backgrounds;
        }

        @Override
        public EditActivity.BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same item layout and image id as FrameAdapter, so both lists look alike.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_category_item_view_phtfrm2, parent, false);
            return new EditActivity.BackgroundAdapter.BackgroundViewHolder(view);
        }


        @Override
        public void onBindViewHolder(EditActivity.BackgroundAdapter.BackgroundViewHolder holder, int position) {
            selectedItem=items.get(position);
            // Glide loads the item's resource id into the recycled image view, replacing whatever
            // a previous binding put there.
            Glide.with(EditActivity.this).load(selectedItem.resId).into(holder.image);
            // A new listener is made on every bind, carrying this adapter and the bound position
            // so a click knows which item was chosen.
            holder.image.setOnClickListener(new BackgroundItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Same structure as BackgroundAdapter, with FrameItemClickListener handling the clicks.
     */
    public class FrameAdapter extends RecyclerView.Adapter<EditActivity.FrameAdapter.FrameViewHolder> {
        List<ImageInfo> items;
        final EditActivity editActivity = EditActivity.this;
        public FrameAdapter(List<ImageInfo> data) {
            items=data;
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView image;
            public FrameViewHolder(View view) {
                super(view);
                image=view.findViewById(R.id.imgSticker);
            }
        }

        @Override
        public EditActivity.FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_category_item_view_phtfrm2,viewGroup,false);
            return new EditActivity.FrameAdapter.FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EditActivity.FrameAdapter.FrameViewHolder viewHolder, int i) {
            // Same as in BackgroundAdapter: this holds the last bound item, not the one that was
            // clicked.
            selectedItem = items.get(i);
            Glide.with(EditActivity.this).load(selectedItem.resId).into(viewHolder.image);
            // The click listener receives the position, so it does not need selectedItem to find
            // the clicked frame.
            viewHolder.image.setOnClickListener(new FrameItemClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * Uses its own stickerstyle item layout and myimgSticker image id, unlike the two adapters
     * above.
     */
    public class StickerAdapter extends RecyclerView.Adapter<EditActivity.StickerAdapter.StickerViewHolder> {
        List<ImageInfo> items;
        final EditActivity editActivity = EditActivity.this;

        public StickerAdapter(List<ImageInfo> data) {
            items = data;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public StickerViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.myimgSticker);
            }
        }

        @Override
        public EditActivity.StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stickerstyle, viewGroup, false);
            return new EditActivity.StickerAdapter.StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EditActivity.StickerAdapter.StickerViewHolder viewHolder, int i) {
            selectedItem = items.get(i);
            Glide.with(EditActivity.this).load(selectedItem.resId).into(viewHolder.image);
            // The position passed here lets the click listener pick the sticker, which addSticker
            // can then place at the centre of mainLayout.
            viewHolder.image.setOnClickListener(new EditStickerAdapterItemClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
