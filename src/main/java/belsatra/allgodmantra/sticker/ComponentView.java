/*
 * Base view for a sticker or text. The view is the content size plus a margin of handle px on
 * every side, and ComponentInfo records the content's corner, so info x/y is always the view's x/y
 * plus handle. applyInfo places the view from an info. onTouchEvent chooses a mode on down and
 * recomputes position, size and rotation from the down snapshot on every move, writing them back
 * to info. On release it calls touchUp, then removes the view or reports a tap. Subclasses supply
 * drawing and the down/up hooks.
 */
package belsatra.allgodmantra.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Common part of StickerView and TextStickerView: the content box with a handle margin around it,
 * a drag that moves the view, the bottom-right handle that scales and rotates it, the top-left
 * handle that removes it from its parent (on release), and the border shown while it is
 * selected. The handles work only while the border shows.
 */
abstract class ComponentView extends View {
    /**
     * Gesture modes chosen on ACTION_DOWN; 0 means no gesture and is set again on release.
     */
    private static final int DRAG = 1;
    private static final int SCALE = 2;
    private static final int DELETE = 3;

    /**
     * Radius of each handle circle and width of the margin around the content, 12 dp in px.
     */
    private final int handle;
    /**
     * A drag shorter than this from the down point moves nothing and still counts as a tap.
     */
    private final int slop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean borderVisible;
    /**
     * Must be set through applyInfo before any touch or resize, since both read it.
     */
    ComponentInfo info;

    private int mode;
    private boolean moved;
    /**
     * Snapshot taken on down. Each move is computed from this snapshot and the current point
     * rather than from the previous move, so rounding does not accumulate.
     */
    private float downX, downY, startX, startY, startRotation, centerX, centerY, startDist, startAngle;
    private int startW, startH;

    ComponentView(Context context) {
        super(context);
        handle = DimenUtil.toPx(context, 12);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStrokeWidth(DimenUtil.toPx(context, 2));
    }

    abstract void drawContent(Canvas canvas, RectF box);

    abstract void touchDown();

    abstract void touchUp(boolean changed);

    void removed() {
    }

    void tapped() {
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    /** Places and sizes the view from the info. */
    void applyInfo(ComponentInfo componentInfo) {
        info = componentInfo;
        resize(info.getWidth(), info.getHeight());
        setX(info.getX() - handle);
        setY(info.getY() - handle);
        setRotation(info.getRotation());
    }

    private void resize(int width, int height) {
        info.setWidth(width);
        info.setHeight(height);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        // A 100x50 content with handle 24 px (12 dp at density 2) gives a 148x98 view.
        params.width = width + 2 * handle;
        params.height = height + 2 * handle;
        setLayoutParams(params);
    }

    /** The touch point in the parent's coordinates, whatever the view's rotation and offset. */
    private float[] inParent(MotionEvent event) {
        // Parent coordinates stay fixed while the view itself moves and rotates under the finger.
        // getMatrix holds the rotation and translation relative to left/top, so adding those gives
        // the parent position.
        float[] point = {event.getX(), event.getY()};
        getMatrix().mapPoints(point);
        point[0] += getLeft();
        point[1] += getTop();
        return point;
    }

    private boolean near(MotionEvent event, float x, float y) {
        // Distance is measured in the view's own, unrotated coordinates, within twice the handle
        // radius.
        return borderVisible && Math.hypot(event.getX() - x, event.getY() - y) <= 2 * handle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] p = inParent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, so it wins when both handles are in reach.
                // The border is shown only after this test, so the first touch on an unselected
                // view is always a drag.
                mode = near(event, handle, handle) ? DELETE : near(event, getWidth() - handle, getHeight() - handle) ? SCALE : DRAG;
                moved = false;
                downX = p[0];
                downY = p[1];
                startX = getX();
                startY = getY();
                startW = info.getWidth();
                startH = info.getHeight();
                startRotation = getRotation();
                // The view's centre in parent coordinates stays fixed for the whole scale gesture.
                centerX = startX + getWidth() / 2f;
                centerY = startY + getHeight() / 2f;
                // Reference distance and angle of the down point from the centre: the scale is the
                // current distance over startDist, and the turn is the current angle minus
                // startAngle.
                startDist = (float) Math.hypot(downX - centerX, downY - centerY);
                startAngle = (float) Math.toDegrees(Math.atan2(downY - centerY, downX - centerX));
                touchDown();
                setBorderVisibility(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Until the finger passes slop, moved stays false and the view stays put;
                    // after that the test is skipped.
                    if (!moved && Math.hypot(p[0] - downX, p[1] - downY) < slop) {
                        return true;
                    }
                    setX(startX + p[0] - downX);
                    setY(startY + p[1] - downY);
                } else if (mode == SCALE) {
                    // With startDist 100 and the finger now 150 from the centre, scale is 1.5, and
                    // 100x50 content becomes 150x75.
                    float scale = (float) Math.hypot(p[0] - centerX, p[1] - centerY) / startDist;
                    // Each side of the content stays at least handle px.
                    resize(Math.max(Math.round(startW * scale), handle), Math.max(Math.round(startH * scale), handle));
                    // Uses the layout params just set, because getWidth changes only after the
                    // next layout; this keeps the view centred on the fixed centre.
                    setX(centerX - getLayoutParams().width / 2f);
                    setY(centerY - getLayoutParams().height / 2f);
                    // With startRotation 10, startAngle 45 and a current angle of 90, the view
                    // turns to 55 degrees.
                    setRotation(startRotation + (float) Math.toDegrees(Math.atan2(p[1] - centerY, p[0] - centerX)) - startAngle);
                }
                // Any move in scale or delete mode, or past slop in drag mode, marks the gesture
                // as changed for touchUp.
                moved = true;
                info.setX(getX() + handle);
                info.setY(getY() + handle);
                info.setRotation(getRotation());
                return true;
            case MotionEvent.ACTION_UP:
                // touchUp runs while the view is still in its parent, before any removal.
                touchUp(moved);
                if (mode == DELETE) {
                    ((ViewGroup) getParent()).removeView(this);
                    removed();
                } else if (mode == DRAG && !moved) {
                    tapped();
                }
                mode = 0;
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The handles are centred on the box corners, so half of each circle lies in the margin.
        RectF box = new RectF(handle, handle, getWidth() - handle, getHeight() - handle);
        drawContent(canvas, box);
        if (borderVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(handle, handle, handle, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(box.right, box.bottom, handle, paint);
            paint.setColor(Color.WHITE);
            // The two lines form an X across the delete circle, from handle/2 to 1.5 handle on
            // each axis.
            float d = handle / 2f;
            canvas.drawLine(d, d, handle + d, handle + d, paint);
            canvas.drawLine(handle + d, d, d, handle + d, paint);
        }
    }
}
