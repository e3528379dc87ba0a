package belsatra.allgodmantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows a copy of the bitmap fitted to the view and edits it by touch in the mode that
 * Erase_Background_Activity's static flags select: erase clears pixels along the finger's path,
 * the draw tool brings the original pixels back, auto erase clears the connected pixels close to
 * the touched colour. A stroke is shown while it is drawn and applied to the bitmap when the
 * finger lifts. Every applied edit can be undone and redone.
 */
class EraserView extends View {
    private final Bitmap original;
    private Bitmap bitmap;
    /**
     * Every edit pushes a full bitmap copy, so memory grows with each stroke and auto erase;
     * nothing caps these lists.
     */
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Path path = new Path();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int brushSize = 30;
    private int offset = 100;
    private int threshold = 20;

    EraserView(Context context, Bitmap source) {
        super(context);
        original = source;
        // Copied as mutable ARGB_8888 so a Canvas can draw on it and cleared pixels can be
        // transparent.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** 1 draw tool, 2 erase, 3 auto erase. */
    int getMode() {
        // Auto erase wins over erase and erase wins over draw, whatever other flags are set.
        return Erase_Background_Activity.autoEraseFlag ? 3 : Erase_Background_Activity.eraseFlag ? 2 : 1;
    }

    void setbooleanflag_erase(boolean erase) {
        Erase_Background_Activity.eraseFlag = erase;
    }

    void disableDrawing() {
        Erase_Background_Activity.drawFlag = false;
    }

    void enableAutoErase() {
        Erase_Background_Activity.autoEraseFlag = true;
    }

    void resetEraseState() {
        resetPath();
    }

    void resetPath() {
        path.reset();
    }

    void refreshCanvas() {
        invalidate();
    }

    void setBrushSize(int size) {
        brushSize = size;
    }

    void setOffset(int distance) {
        offset = distance;
    }

    void setThreshold(int value) {
        threshold = value;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    boolean hasPendingEdits() {
        return !path.isEmpty();
    }

    void applyPendingEdits() {
        keepForUndo();
        new Canvas(bitmap).drawPath(path, strokePaint());
        path.reset();
        invalidate();
    }

    void undo() {
        move(undoList, redoList);
    }

    void redo() {
        move(redoList, undoList);
    }

    private void move(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (!from.isEmpty()) {
            to.add(bitmap);
            // The current bitmap moves to the other list, so undo then redo restores it; on an
            // empty list the call does nothing.
            bitmap = from.remove(from.size() - 1);
            invalidate();
        }
    }

    private void keepForUndo() {
        // The snapshot is taken before the edit is applied, and any new edit empties the redo
        // list.
        undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        redoList.clear();
    }

    /** The stroke width is the brush size on screen, in bitmap pixels. */
    private Paint strokePaint() {
        boolean draw = getMode() == 1;
        // SRC with the original as shader paints original pixels back along the stroke; CLEAR
        // makes them transparent.
        paint.setXfermode(new PorterDuffXfermode(draw ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
        paint.setShader(draw ? new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
        // mapRadius turns screen size into bitmap size: at a 2x fit scale, brush 30 gives a stroke
        // 15 bitmap pixels wide.
        paint.setStrokeWidth(inverse.mapRadius(brushSize));
        return paint;
    }

    /** Clears the 4-connected pixels whose channels all lie within the threshold of (x, y)'s. */
    private void autoErase(int x, int y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Taps outside the bitmap, such as in the margins of the centred fit, are ignored and add
        // no undo entry.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        keepForUndo();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[y * w + x];
        boolean[] seen = new boolean[w * h];
        // seen lets each pixel be pushed at most once, so w*h entries always fit on the stack.
        int[] stack = new int[w * h];
        int n = 0;
        stack[n++] = y * w + x;
        seen[y * w + x] = true;
        while (n > 0) {
            int i = stack[--n];
            if (!near(pixels[i], target)) {
                continue;
            }
            pixels[i] = 0;
            // Left and right are masked at row edges so the fill does not wrap; up and down out of
            // range are dropped below.
            int[] next = {i % w > 0 ? i - 1 : -1, i % w < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < w * h && !seen[j]) {
                    seen[j] = true;
                    stack[n++] = j;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private boolean near(int color, int target) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Alpha is compared too. With threshold 20, red 200 matches 215 but not 225.
            if (Math.abs((color >>> shift & 255) - (target >>> shift & 255)) > threshold) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fits the whole bitmap centred with its aspect kept; inverse maps touches back to bitmap
        // pixels.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.concat(matrix);
        // Drawn in its own layer so a pending CLEAR stroke erases only the bitmap, not what lies
        // beneath the view.
        canvas.saveLayer(null, null);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint());
        canvas.restore();
    }

    /** Erase and the draw tool work at the offset distance above the finger, auto erase under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean auto = getMode() == 3;
        // Shifted up by offset pixels so the finger does not cover the spot being edited.
        float[] point = {event.getX(), event.getY() - (auto ? 0 : offset)};
        inverse.mapPoints(point);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && auto) {
            autoErase((int) point[0], (int) point[1]);
        } else if (action == MotionEvent.ACTION_DOWN) {
            path.moveTo(point[0], point[1]);
            path.lineTo(point[0], point[1]);
        } else if (action == MotionEvent.ACTION_MOVE && hasPendingEdits()) {
            path.lineTo(point[0], point[1]);
        } else if (action == MotionEvent.ACTION_UP && hasPendingEdits()) {
            applyPendingEdits();
        }
        invalidate();
        return true;
    }
}
