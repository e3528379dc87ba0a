/*
 * Loads the drawable for a StickerInfo's resId, places the view with applyInfo, and stretches that
 * drawable over the content box in drawContent. Gestures are forwarded to the StickerListener:
 * down and up on every gesture, a change with the info's source only when the gesture moved, and a
 * removal after the delete handle drops the view.
 */
package belsatra.allgodmantra.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A sticker on the photo: draws the drawable of its StickerInfo; moves, scales, rotates and is
 * removed through ComponentView's touch handling.
 */
public class StickerView extends ComponentView {

    public interface StickerListener {
        void onStickerChanged(View view, String source);

        void onStickerRemoved();

        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    private StickerListener listener;
    private Drawable drawable;

    public StickerView(Context context) {
        super(context);
    }

    public void setComponentInfo(StickerInfo stickerInfo) {
        // Must run before the first draw, because drawContent uses drawable without a check.
        drawable = getContext().getResources().getDrawable(stickerInfo.getResId());
        applyInfo(stickerInfo);
    }

    /**
     * Must be set before any touch, since every hook calls the listener directly.
     */
    public void setStickerListener(StickerListener stickerListener) {
        listener = stickerListener;
    }

    @Override
    void drawContent(Canvas canvas, RectF box) {
        drawable.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
        drawable.draw(canvas);
    }

    @Override
    void touchDown() {
        listener.onTouchDown(this);
    }

    @Override
    void touchUp(boolean changed) {
        if (changed) {
            // The change is reported before onTouchUp.
            listener.onStickerChanged(this, ((StickerInfo) info).getSource());
        }
        listener.onTouchUp(this);
    }

    @Override
    void removed() {
        listener.onStickerRemoved();
    }
}
