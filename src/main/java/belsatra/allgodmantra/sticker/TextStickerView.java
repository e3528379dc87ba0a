/*
 * setTextInfo turns a TextInfo into paints and an optional background drawable, then places the
 * view with applyInfo and redraws. Each draw fills the box with that drawable or else with the
 * background colour. It then resizes the text so every line fits the box: the width limit comes
 * from a measurement at size 100, the height limit from the line count. A tap without drag brings
 * the view to the front and asks the listener for an edit.
 */
package belsatra.allgodmantra.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

/**
 * A text on the photo, drawn from its TextInfo and fitted to its box. Moves, scales, rotates and
 * is removed like a sticker; a tap brings it to the top of its parent (EditActivity edits the
 * last child) and asks for the edit.
 */
public class TextStickerView extends ComponentView {

    public interface TextStickerListener {
        void onTextEditRequested();

        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    private TextStickerListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private Drawable background;

    public TextStickerView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextInfo(TextInfo textInfo) {
        String font = textInfo.getFontName();
        // An empty or null font name selects the default typeface.
        textPaint.setTypeface(TextUtils.isEmpty(font) ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), font));
        textPaint.setColor(withAlpha(textInfo.getTextColor(), textInfo.getTextAlpha()));
        // A zero radius leaves the text without a shadow.
        textPaint.setShadowLayer(textInfo.getShadowProgress(), 0, 0, textInfo.getShadowColor());
        bgPaint.setColor(withAlpha(textInfo.getBgColor(), textInfo.getBgAlpha()));
        String name = textInfo.getBgDrawable();
        // A numeric name ("0") is read as that id by getIdentifier.
        int id = TextUtils.isEmpty(name) ? 0 : getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        // When this resolves, drawContent draws it in place of the bgPaint rectangle.
        background = id == 0 ? null : getResources().getDrawable(id);
        applyInfo(textInfo);
        invalidate();
    }

    public TextInfo getTextInfo() {
        return (TextInfo) info;
    }

    public void setTextStickerListener(TextStickerListener textStickerListener) {
        listener = textStickerListener;
    }

    /** The colour with its alpha scaled by a percentage (above 100 counts as 100). */
    private static int withAlpha(int color, int percent) {
        // The low 24 colour bits are kept. 0xFF112233 at 40 gives alpha 255 * 40 / 100 = 102
        // (0x66), so 0x66112233.
        return (color & 0xFFFFFF) | (Color.alpha(color) * Math.min(percent, 100) / 100) << 24;
    }

    @Override
    void drawContent(Canvas canvas, RectF box) {
        if (background != null) {
            background.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
            background.draw(canvas);
        } else {
            canvas.drawRect(box, bgPaint);
        }
        // Each newline starts a new centred line; empty text still gives one empty line.
        String[] lines = getTextInfo().getText().split("\n");
        // Measured at size 100 because width grows linearly with size. widest starts at 1 so the
        // division below never divides by zero when every line is empty.
        textPaint.setTextSize(100);
        float widest = 1;
        for (String line : lines) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // A widest line of 400 px at 100, in a 200x120 box with 2 lines, gives min(90 * 200 / 400,
        // 120 / 2 / 1.2) = min(45, 50) = 45. The line is then 180 px, 90% of the box width.
        textPaint.setTextSize(Math.min(90 * box.width() / widest, box.height() / lines.length / 1.2f));
        float lineHeight = textPaint.getFontSpacing();
        // Centres the block of lines vertically; ascent is negative, so subtracting it moves from
        // the top of the first line to its baseline.
        float y = box.centerY() - lineHeight * lines.length / 2 - textPaint.ascent();
        for (String line : lines) {
            canvas.drawText(line, box.centerX(), y, textPaint);
            y += lineHeight;
        }
    }

    @Override
    void touchDown() {
        listener.onTouchDown(this);
    }

    @Override
    void touchUp(boolean changed) {
        listener.onTouchUp(this);
    }

    @Override
    void tapped() {
        // The view is moved to the end of its parent's children before the listener is called.
        bringToFront();
        listener.onTextEditRequested();
    }
}
