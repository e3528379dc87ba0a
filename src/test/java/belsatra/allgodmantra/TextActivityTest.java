/*
 * Tests the text editor screen, both alone and in a round trip with EditActivity. open builds the
 * screen from an intent and idles. start builds it from the bundle EditActivity sends for a new
 * text. pick clicks an option tab, checks that its list is visible and selects a position. done
 * presses done, checks RESULT_OK and returns the result intent, which EditActivity takes through
 * onActivityResult with request code 9082. The checks cover how the font, colour and sample picks
 * override each other and survive an edit.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import belsatra.allgodmantra.sticker.TextInfo;
import belsatra.allgodmantra.sticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private TextActivity open(Intent intent) {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        // Idles after setup so work posted during creation has run before the checks.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private TextActivity start() {
        // The bundle of EditActivity.openNewText, where bgDrawable is an int.
        Bundle b = new Bundle();
        b.putString("text", "Hi");
        b.putInt("bgDrawable", 0);
        b.putInt("bgColor", Color.BLACK);
        b.putInt("bgAlpha", 0);
        // The result later returns bgDrawable as the string "0" even though it was sent as an int.
        return open(new Intent().putExtras(b));
    }

    private void pick(TextActivity a, int option, int list, int position) {
        a.findViewById(option).performClick();
        AdapterView<?> view = a.findViewById(list);
        assertEquals(View.VISIBLE, view.getVisibility());
        // Passes a null view, with the position doubling as the item id.
        view.performItemClick(null, position, position);
    }

    private Intent done(TextActivity a) {
        a.findViewById(R.id.txt_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Only valid after done was clicked, since the result code is checked first.
        return shadowOf(a).getResultIntent();
    }

    private int bgColor(TextActivity a) {
        // Assumes the background is a ColorDrawable. Any other background fails this cast.
        return ((ColorDrawable) a.backgroundView.getBackground()).getColor();
    }

    @Test
    public void theEditScreensNewTextAndItsEditGoThroughTheEditor() {
        // EditActivity is built only after the shared bitmap is set.
        Erase_Background_Activity.sharedBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.findViewById(R.id.textstyle).performClick();
        TextActivity a = open(shadowOf(edit).getNextStartedActivity());
        // The hint shows while the text is empty and hides as soon as text is set.
        assertEquals(View.VISIBLE, a.hintView.getVisibility());
        a.editText.setText("Hello");
        assertEquals(View.GONE, a.hintView.getVisibility());

        Typeface before = a.editText.getTypeface();
        // Font position 1 sets fontPath to "fonts/DejaVuSans.ttf" and changes the typeface without
        // losing the typed text.
        pick(a, R.id.layfont, R.id.txt_font_list, 1);
        assertEquals("fonts/DejaVuSans.ttf", a.fontPath);
        assertNotSame(before, a.editText.getTypeface());
        assertEquals("Hello", a.editText.getText().toString());
        pick(a, R.id.laycolor, R.id.txt_color_grid, 2);
        assertEquals(Color.RED, bgColor(a));
        // Sample position 2, picked after the red colour, sets a background image. The result then
        // carries "btxt2" with bgColor 0, so the sample overrides the colour.
        pick(a, R.id.laysample, R.id.txt_sample_grid, 2);
        assertNotNull(((BitmapDrawable) a.backgroundImageView.getDrawable()).getBitmap());

        edit.onActivityResult(9082, Activity.RESULT_OK, done(a));
        ViewGroup layer = edit.findViewById(R.id.txt_stkr_rel);
        TextInfo info = ((TextStickerView) layer.getChildAt(0)).getTextInfo();
        assertEquals("Hello", info.getText());
        assertEquals("fonts/DejaVuSans.ttf", info.getFontName());
        assertEquals("btxt2", info.getBgDrawable());
        assertEquals(0, info.getBgColor());
        // Text colour white and shadow 5 are the values given when none were picked.
        assertEquals(Color.WHITE, info.getTextColor());
        assertEquals(5, info.getShadowProgress());

        // Editing the sticker reopens the editor with its text and sample image, so the hint is
        // gone and the background bitmap is back.
        edit.onTextEditRequested();
        a = open(shadowOf(edit).getNextStartedActivity());
        assertEquals("Hello", a.editText.getText().toString());
        assertEquals(View.GONE, a.hintView.getVisibility());
        assertNotNull(((BitmapDrawable) a.backgroundImageView.getDrawable()).getBitmap());
        a.editText.setText("");
        assertEquals(View.VISIBLE, a.hintView.getVisibility());
        a.editText.setText("Ho");
        edit.onActivityResult(9082, Activity.RESULT_OK, done(a));
        // The edit updates the same sticker and keeps its font and sample.
        assertEquals(1, layer.getChildCount());
        info = ((TextStickerView) layer.getChildAt(0)).getTextInfo();
        assertEquals("Ho", info.getText());
        assertEquals("fonts/DejaVuSans.ttf", info.getFontName());
        assertEquals("btxt2", info.getBgDrawable());
    }

    @Test
    public void colourAfterSampleMakesTheColourTheBackground() {
        TextActivity a = start();
        pick(a, R.id.laysample, R.id.txt_sample_grid, 0);
        // Colour position 4 after a sample clears the sample bitmap and sets blue. The result
        // sends bgDrawable "0" with alpha 255.
        pick(a, R.id.laycolor, R.id.txt_color_grid, 4);
        assertNull(((BitmapDrawable) a.backgroundView.getDrawable()).getBitmap());
        assertEquals(Color.BLUE, bgColor(a));
        Intent r = done(a);
        assertEquals("0", r.getStringExtra("bgDrawable"));
        assertEquals(255, r.getIntExtra("bgAlpha", 0));

        a = start();
        pick(a, R.id.laysample, R.id.txt_sample_grid, 0);
        a.findViewById(R.id.txt_color_picker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker dialog also clears the sample. The result keeps the black colour
        // from start, since nothing new was chosen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertNull(((BitmapDrawable) a.backgroundView.getDrawable()).getBitmap());
        r = done(a);
        assertEquals("0", r.getStringExtra("bgDrawable"));
        assertEquals(Color.BLACK, r.getIntExtra("bgColor", 0));
    }

    @Test
    public void backCancels() {
        TextActivity a = start();
        a.findViewById(R.id.txt_back).performClick();
        // Back returns RESULT_CANCELED and finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void sampleDecodeShrinksAndToleratesAnUnlaidEditor() {
        TextActivity a = start();
        // A 50x50 request decodes to width 50. A 0x0 request, as an editor not yet laid out would
        // give, still returns a bitmap, here 200 wide, instead of failing.
        assertEquals(50, a.decodeSampledBitmap(a, R.drawable.btxt0, 50, 50).getWidth());
        assertEquals(200, a.decodeSampledBitmap(a, R.drawable.btxt0, 0, 0).getWidth());
    }
}
