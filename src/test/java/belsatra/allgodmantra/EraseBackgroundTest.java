/*
 * Tests the background eraser on solid test bitmaps. It covers an offset brush stroke with its
 * undo and redo, the draw tool restoring pixels, auto erase of a colour region within a threshold,
 * the fitting arithmetic of scaleBitmap, and saving into the edit screen. Each screen is opened
 * the way the crop screen leaves things: the static mode flags and ImageInfo.bitmap are set before
 * the activity is built. Touches go straight to the eraser view in its own coordinates.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EraseBackgroundTest {
    private static final int RED = 0xFFFF0000;
    private Erase_Background_Activity activity;
    private EraserView view;

    /** As the crop screen's done: ImageInfo.bitmap set, then the eraser starts (in erase mode). */
    private void open(Bitmap bitmap) {
        // These static flags are set before the activity is built, so the screen starts in erase
        // mode rather than auto erase.
        Erase_Background_Activity.eraseFlag = true;
        Erase_Background_Activity.drawFlag = true;
        Erase_Background_Activity.autoEraseFlag = false;
        ImageInfo.bitmap = bitmap;
        activity = Robolectric.buildActivity(Erase_Background_Activity.class).setup().get();
        // Lets the work the screen posts while starting run before eraserView is read.
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.eraserView;
    }

    @Before
    public void openRedImage() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(RED);
        open(bitmap);
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A horizontal stroke across the view, `below` px under its middle line. */
    private void stroke(float below) {
        // The stroke runs at height/2 + below, for example y = 90 on a 100 px tall view with below
        // 40. It goes from 20% to 80% of the width through a down, two moves and an up.
        float y = view.getHeight() / 2f + below;
        touch(MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, y);
        touch(MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y);
        touch(MotionEvent.ACTION_MOVE, view.getWidth() * 0.8f, y);
        touch(MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y);
    }

    private int pixel(int x, int y) {
        return view.getBitmap().getPixel(x, y);
    }

    @Test
    public void eraseStrokeAtOffsetThenUndoRedoAndRestore() {
        // Mode 2 is the erase mode that the flags in open select, and the erase tool is the one
        // marked active.
        assertEquals(2, view.getMode());
        assertSame(activity.findViewById(R.id.l_erase), activity.activeToolLayout);
        ((SeekBar) activity.findViewById(R.id.seek_distance)).setProgress(40);
        // The finger runs 40 px below the middle: the brush works on the middle row.
        stroke(40);
        // The middle pixel turns fully transparent (0) while the top and bottom rows stay red. The
        // source ImageInfo.bitmap keeps its red, so strokes change only the view's own bitmap.
        assertEquals(0, pixel(50, 50));
        assertEquals(RED, pixel(50, 10));
        assertEquals(RED, pixel(50, 90));
        assertEquals(RED, ImageInfo.bitmap.getPixel(50, 50));

        activity.findViewById(R.id.undo).performClick();
        assertEquals(RED, pixel(50, 50));
        activity.findViewById(R.id.redo).performClick();
        assertEquals(0, pixel(50, 50));

        // The draw tool brings the original pixels back under the brush.
        activity.findViewById(R.id.draw).performClick();
        // The draw button switches to mode 1. A stroke in that mode paints the source pixels back,
        // turning the middle red again.
        assertEquals(1, view.getMode());
        stroke(40);
        assertEquals(RED, pixel(50, 50));
        // A new edit drops the redo history.
        activity.findViewById(R.id.undo).performClick();
        activity.findViewById(R.id.redo).performClick();
        activity.findViewById(R.id.redo).performClick();
        // After undo, redo and a second redo, the draw stroke is still in place, so the middle
        // stays red.
        assertEquals(RED, pixel(50, 50));
    }

    @Test
    public void autoEraseClearsTheTouchedRegionWithinTheThreshold() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        for (int y = 0; y < 100; y++) {
            // 0xF0 is 15 below 0xFF in each colour channel.
            bitmap.setPixel(10, y, 0xFFF0F0F0); // within the threshold of white (20)
            for (int x = 60; x < 100; x++) {
                bitmap.setPixel(x, y, 0xFF0000FF);
            }
        }
        open(bitmap);
        activity.findViewById(R.id.auto_erase).performClick();
        // Auto erase is mode 3. It shows the threshold bar in place of the brush bar.
        assertEquals(3, view.getMode());
        assertEquals(View.VISIBLE, activity.thresholdLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.seekbarLayout.getVisibility());
        ((SeekBar) activity.findViewById(R.id.seek_thresold)).setProgress(20);

        // A tap at the view's middle (bitmap x 50, white) needs no offset.
        touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        // The whole white area left of the blue block is cleared, including the near-white column
        // 10 and column 59 beside the blue. The blue pixels from column 60 on stay.
        assertEquals(0, pixel(0, 0));
        assertEquals(0, pixel(10, 99));
        assertEquals(0, pixel(59, 50));
        assertEquals(0xFF0000FF, pixel(60, 50));
        assertEquals(0xFF0000FF, pixel(99, 99));
        activity.findViewById(R.id.undo).performClick();
        assertEquals(0xFFFFFFFF, pixel(0, 0));
    }

    @Test
    public void scaleBitmapFitsBothSidesInsideTheTarget() {
        // Slightly portrait into a much taller target: the width is the side that must match.
        Bitmap fitted = Erase_Background_Activity.scaleBitmap(Bitmap.createBitmap(100, 110, Bitmap.Config.ARGB_8888), 200, 400);
        // The width scale 200 / 100 = 2 is below the height scale 400 / 110, about 3.64. The
        // smaller factor 2 gives 200 x 220.
        assertEquals(200, fitted.getWidth());
        assertEquals(220, fitted.getHeight());
        fitted = Erase_Background_Activity.scaleBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 200, 300);
        // Here 300 / 200 = 1.5 is smaller than 200 / 100 = 2, so 1.5 gives 150 x 300.
        assertEquals(150, fitted.getWidth());
        assertEquals(300, fitted.getHeight());
    }

    @Test
    public void saveHandsTheEditedBitmapToTheEditScreen() {
        stroke(100);
        // Cleared so that the assertSame below proves the save set it. The fourth child of the top
        // bar is then clicked as the save button.
        Erase_Background_Activity.sharedBitmap = null;
        ((ViewGroup) activity.findViewById(R.id.top_bar)).getChildAt(3).performClick();
        // Runs main-looper tasks due within the next second, letting the posted and delayed steps
        // of the save finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The edit screen receives the view's bitmap object itself, with the stroke's cleared
        // middle pixel, not a copy.
        assertSame(view.getBitmap(), Erase_Background_Activity.sharedBitmap);
        assertEquals(0, Erase_Background_Activity.sharedBitmap.getPixel(50, 50));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(EditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
