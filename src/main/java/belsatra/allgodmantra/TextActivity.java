package belsatra.allgodmantra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import belsatra.allgodmantra.text.FontAdapter;

/**
 * Text editor started by EditActivity for request 9082: the text, its font and its background
 * (a colour or a "btxt" sample) go back in the bundle EditActivity reads.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Text colours for the grid. The three hex literals carry alpha 0xFF, so every entry is
     * opaque.
     */
    private static final Integer[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF9800,
            0xFF795548, 0xFF9C27B0};
    /**
     * A sample travels as its resource name in bgDrawable and is found again with getIdentifier.
     * Renaming a btxt drawable therefore breaks texts that carry the old name.
     */
    private static final Integer[] SAMPLES = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2,
            R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5};

    EditText editText;
    TextView hintView;
    View optionsLayout;
    boolean optionPanelShown;
    /**
     * Starts as the font option; onClick replaces it with the last panel option chosen.
     */
    View defaultOptionView;
    View startOptionView;
    String fontPath;
    /**
     * Both start as the incoming bgDrawable, where "0" means no sample. Only backgroundName is
     * meant to follow a newly picked sample.
     */
    String backgroundImageFlag;
    String backgroundName;
    /**
     * 0 means no colour. It is also forced to 0 when the incoming bgAlpha is 0.
     */
    int backgroundColor;
    // One view: a colour clears its bitmap, a sample sets it.
    ImageView backgroundView;
    ImageView backgroundImageView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        editText = findViewById(R.id.txt_edit);
        hintView = findViewById(R.id.txt_hint);
        optionsLayout = findViewById(R.id.txt_options);
        backgroundView = backgroundImageView = findViewById(R.id.txt_bg);
        defaultOptionView = findViewById(R.id.layfont);
        startOptionView = findViewById(R.id.laykeyboard);
        // All six share this activity's onClick, which tells them apart by id.
        for (int id : new int[]{R.id.txt_back, R.id.txt_done, R.id.laykeyboard, R.id.layfont,
                R.id.laycolor, R.id.laysample}) {
            findViewById(id).setOnClickListener(this);
        }
        editText.addTextChangedListener(new HintVisibilityWatcher(this));

        // getExtras is null if the activity was started without extras. The caller must always
        // pass a bundle, or the next line throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        // Without these keys: empty text, white text and the default typeface.
        editText.setText(bundle.getString("text", ""));
        editText.setTextColor(bundle.getInt("tColor", Color.WHITE));
        fontPath = bundle.getString("fontName", "");
        // A non-empty path must name a file under assets, or createFromAsset throws.
        if (!fontPath.isEmpty()) {
            editText.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
        }
        backgroundImageFlag = backgroundName = bundle.getString("bgDrawable", "0");
        // A background with alpha 0 does not show on the photo, so it counts as no colour here.
        backgroundColor = bundle.getInt("bgAlpha", 255) == 0 ? 0 : bundle.getInt("bgColor", 0);
        // Colour 0 gives a transparent background, so a sample bitmap set below shows through.
        backgroundView.setBackgroundColor(backgroundColor);
        if (backgroundColor == 0 && !backgroundName.equals("0")) {
            // An unknown name gives id 0. decodeResource then returns null and the view shows no
            // image.
            int id = getResources().getIdentifier(backgroundName, "drawable", getPackageName());
            backgroundImageView.setImageBitmap(decodeSampledBitmap(this, id, 0, 0));
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // The ad loads now so it may be ready by the time Done is pressed. If it is not, Done goes
        // straight to continueAfterAd.
        interstitialAd.setAdListener(new InterstitialAdCloseListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        editText.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        // post defers this until the view is attached to the window.
        editText.post(new DelayedClickRunnable(this));
    }

    /** Fills the font, colour and sample lists. */
    final void prepareOptions() {
        FontAdapter fontAdapter = new FontAdapter(this);
        ListView fontList = findViewById(R.id.txt_font_list);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new FontSelectListener(this, fontAdapter));

        // Each cell is a blank simple_list_item_1 painted with its colour, so the clicked position
        // indexes COLORS.
        ArrayAdapter<Integer> colorAdapter = new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1, COLORS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText("");
                view.setBackgroundColor(getItem(position));
                return view;
            }
        };
        GridView colorGrid = findViewById(R.id.txt_color_grid);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new TextColorClickListener(this, colorAdapter));
        findViewById(R.id.txt_color_picker).setOnClickListener(new BackgroundColorPicker(this));

        GridView sampleGrid = findViewById(R.id.txt_sample_grid);
        sampleGrid.setAdapter(new ArrayAdapter<Integer>(this, 0, SAMPLES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views only ever come from this adapter, so they are always ImageViews.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (80 * getResources().getDisplayMetrics().density)));
                // FIT_XY stretches the sample to fill the cell and ignores its aspect ratio.
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageResource(getItem(position));
                return view;
            }
        });
        sampleGrid.setOnItemClickListener(new SampleItemClickListener(this));
    }

    /** Marks the option and shows its panel (the keyboard option has none). */
    final void selectOption(int id) {
        for (int option : new int[]{R.id.laykeyboard, R.id.layfont, R.id.laycolor, R.id.laysample}) {
            // The selected option gets an opaque blue (ARGB 0xFF1976D2); the rest are cleared.
            findViewById(option).setBackgroundColor(option == id ? 0xFF1976D2 : Color.TRANSPARENT);
        }
        // The keyboard id matches none of the three, so picking it hides every panel.
        findViewById(R.id.txt_font_list).setVisibility(id == R.id.layfont ? View.VISIBLE : View.GONE);
        findViewById(R.id.txt_color_panel).setVisibility(id == R.id.laycolor ? View.VISIBLE : View.GONE);
        findViewById(R.id.txt_sample_grid).setVisibility(id == R.id.laysample ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view.getId() == R.id.txt_back) {
            // No result is set, so the caller gets RESULT_CANCELED and keeps its text unchanged.
            finish();
        } else if (view.getId() == R.id.txt_done) {
            // Done waits for the ad only if it has already loaded.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                continueAfterAd();
            }
        } else if (view.getId() == R.id.laykeyboard) {
            // The field must have focus first, or showSoftInput has nothing to show the keyboard
            // for.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
            selectOption(view.getId());
            // Kept true until the keyboard opens, so the layout listener does not click the
            // default option meanwhile.
            optionPanelShown = true;
        } else {
            // Reached by the font, colour and sample options.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Brought back by the layout listener when the keyboard closes.
            defaultOptionView = view;
            optionsLayout.setVisibility(View.VISIBLE);
            selectOption(view.getId());
            optionPanelShown = true;
        }
    }

    /** Done (after the interstitial, if one showed): the result for EditActivity's request 9082. */
    final void continueAfterAd() {
        // The values this screen does not change go back as they came.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("text", editText.getText().toString());
        bundle.putString("fontName", fontPath);
        // A sample sets the colour to 0: then the sample is the background, else the colour is.
        bundle.putString("bgDrawable", backgroundColor == 0 ? backgroundName : backgroundImageFlag);
        bundle.putInt("bgColor", backgroundColor);
        // A colour chosen for a text without a background (a new one has bgAlpha 0) shows in full.
        if (backgroundColor != 0 && bundle.getInt("bgAlpha", 255) == 0) {
            bundle.putInt("bgAlpha", 255);
        }
        // The new intent carries the whole bundle, including the keys this screen never read.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Counts the keyboard as open when more than 100dp of the root height lies outside the visible
     * frame. For example, at density 3.0 that is more than 300 px.
     */
    static boolean isKeyboardOpen(Context context, View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getRootView().getHeight() - visible.height();
        return hidden > 100 * context.getResources().getDisplayMetrics().density;
    }

    /** Decodes resId at the largest power-of-two reduction still at least reqWidth x reqHeight. */
    Bitmap decodeSampledBitmap(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = 1;
        // A view not yet laid out asks for 0 x 0: then the full size is decoded.
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            // Example: a 1000 x 800 image asked for at 200 x 200. Halving gives 500 x 400, then
            // 250 x 200; 125 is too narrow, so inSampleSize ends at 4.
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
