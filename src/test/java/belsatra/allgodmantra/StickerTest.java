/*
 * Tests sticker touch handling. The test class itself is the StickerListener and logs every
 * callback into calls, so tests can assert the exact order of down, changed, up and removed.
 * sticker() places a 100px StickerView at 100,100 in a RelativeLayout laid out at 1000x1000.
 * Gestures go to the parent in parent coordinates. The last test drives EditActivity's text layer:
 * a text result with request code 9082 adds a text sticker, a tap raises it and opens
 * TextActivity, and a drag does neither.
 */
package belsatra.allgodmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import belsatra.allgodmantra.sticker.StickerInfo;
import belsatra.allgodmantra.sticker.StickerView;
import belsatra.allgodmantra.sticker.TextStickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest implements StickerView.StickerListener {
    /**
     * Callback log in arrival order, compared as a string, for example "[down, changed res, up]".
     */
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RelativeLayout parent = new RelativeLayout(activity);

    @Override public void onStickerChanged(View v, String source) { calls.add("changed " + source); }
    @Override public void onStickerRemoved() { calls.add("removed"); }
    @Override public void onTouchDown(View v) { calls.add("down"); }
    @Override public void onTouchUp(View v) { calls.add("up"); }

    /** An event of one or more fingers at x,y pairs (parent coordinates). */
    static MotionEvent ev(int action, float... xy) {
        // One pointer per x,y pair, with ids 0 to n-1, built with zero times and meta state and 1
        // for both precisions.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Down at the first pair, a move for each further pair, then up at the last pair. A single
     * pair therefore makes a tap.
     */
    private void gesture(View target, float... path) {
        target.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, path[0], path[1]));
        for (int i = 2; i < path.length; i += 2) {
            target.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, path[i], path[i + 1]));
        }
        target.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]));
    }

    /**
     * Measures and lays out at exactly 1000x1000 so the children have positions before touches
     * arrive.
     */
    private void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    /** A 100px sticker whose content is at 100,100 (density 1: handles of 12px around it). */
    private StickerView sticker() {
        StickerInfo info = new StickerInfo();
        info.setX(100);
        info.setY(100);
        info.setWidth(100);
        info.setHeight(100);
        info.setResId(R.drawable.sticker1);
        info.setSource("res");
        StickerView view = new StickerView(activity);
        view.setComponentInfo(info);
        parent.addView(view);
        view.setStickerListener(this);
        lay(parent);
        return view;
    }

    @Test
    public void dragMovesTheStickerAndTheCornerHandleScalesAndRotatesIt() {
        StickerView view = sticker();
        // The drag moves the pointer by 100,50. The view starts at 88,88, which is the content at
        // 100 minus the 12px handle, so it ends at 188,138.
        gesture(parent, 150, 150, 200, 180, 250, 200);
        assertEquals(188f, view.getX(), 0.01f);
        assertEquals(138f, view.getY(), 0.01f);
        // A whole drag gives a single "changed" callback, carrying the sticker's source "res".
        assertEquals("[down, changed res, up]", calls.toString());

        // Laid out again so the moved sticker's bounds are current before its handle is hit.
        lay(parent);
        // bottom-right handle at 300,250 (centre 250,200): to twice the distance, turned by 45°
        gesture(parent, 300, 250, 250, 200 + 141.42f);
        // 224 is the 200px scaled content plus a 12px handle on each side.
        assertEquals(224, view.getLayoutParams().width);
        assertEquals(45f, view.getRotation(), 0.1f);
        // The left edge is the centre 250 minus half of 224, so scaling keeps the centre fixed.
        assertEquals(250f - 112, view.getX(), 0.1f);
    }

    @Test
    public void theDeleteHandleRemovesTheStickerOnlyWhenItIsSelected() {
        StickerView view = sticker();
        // With the border hidden, the first tap on the top-left handle at 100,100 only selects the
        // sticker. Only the second tap removes it.
        view.setBorderVisibility(false);
        gesture(parent, 100, 100);
        assertSame(view, parent.getChildAt(0));

        gesture(parent, 100, 100);
        assertEquals(0, parent.getChildCount());
        assertEquals("[down, up, down, up, removed]", calls.toString());
    }

    /**
     * Builds the extras a finished text edit returns: position 500,500, size 100x100, the text and
     * a font name.
     */
    private Intent textResult(String text) {
        Intent data = new Intent();
        data.putExtra("X", 500);
        data.putExtra("Y", 500);
        data.putExtra("wi", 100);
        data.putExtra("he", 100);
        data.putExtra("text", text);
        data.putExtra("fontName", "font3.ttf");
        return data;
    }

    @Test
    public void aTappedTextComesToTheTopAndOpensTheEditorWithItsValuesADragDoesNot() {
        // EditActivity is built only after the shared bitmap is set.
        Erase_Background_Activity.sharedBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        ViewGroup layer = edit.findViewById(R.id.txt_stkr_rel);
        // Request code 9082 with an OK result adds the text as child 0. addSticker then puts an
        // image sticker above it.
        edit.onActivityResult(9082, Activity.RESULT_OK, textResult("Hi"));
        TextStickerView text = (TextStickerView) layer.getChildAt(0);
        edit.addSticker(R.drawable.sticker1);
        lay(layer);

        // Dragging from 550,550 to 650,550 moves the text, leaves it at index 0 and opens no
        // editor.
        gesture(layer, 550, 550, 650, 550);
        assertSame(text, layer.getChildAt(0));
        assertEquals(null, shadowOf(edit).getNextStartedActivity());

        // A tap at the text's new place raises it to index 1 and opens TextActivity with its
        // values. X is 600, which is 500 plus the 100px drag.
        gesture(layer, 650, 550);
        assertSame(text, layer.getChildAt(1));
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Hi", open.getStringExtra("text"));
        assertEquals(600, open.getIntExtra("X", 0));

        // A second result edits the existing text sticker instead of adding one, so the layer
        // still has two children.
        edit.onActivityResult(9082, Activity.RESULT_OK, textResult("Bye"));
        assertEquals(2, layer.getChildCount());
        assertEquals("Bye", text.getTextInfo().getText());
    }
}
