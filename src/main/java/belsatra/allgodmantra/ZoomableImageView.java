/*
 * Draws the image through a Matrix concatenated onto the canvas. A double tap stores the tap point
 * as the pivot, picks a target scale and posts imageScaleTask on a main-looper handler. The scale,
 * position and animating fields are package-visible and shared with ImageScaleTask and
 * ImagePositionTask. finishScale posts imagePositionTask with a 0,0 target, but only once the
 * scale is back at exactly 1.
 */
package belsatra.allgodmantra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The full-screen image: a double tap zooms in about the tapped point, another zooms back; the
 * scale and position are animated by ImageScaleTask and ImagePositionTask.
 */
public class ZoomableImageView extends ImageView {
    Matrix matrix = new Matrix();
    Handler handler = new Handler(Looper.getMainLooper());
    float currentScale = 1, targetScale = 1, scaleFactor = 1;
    float pivotX, pivotY, currentX, currentY, targetX, targetY;
    boolean animating;
    ImageScaleTask imageScaleTask = new ImageScaleTask(this);
    ImagePositionTask imagePositionTask = new ImagePositionTask(this);
    private final GestureDetector gestureDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps while animating is true are ignored, so only one scale task is
                // posted per zoom.
                if (!animating) {
                    pivotX = e.getX();
                    pivotY = e.getY();
                    // Any scale above 1 goes back to 1; a scale of 1 or less goes to 2.
                    targetScale = currentScale > 1 ? 1 : 2;
                    handler.post(imageScaleTask);
                }
                return true;
            }
        });
    }

    /** Once zoomed back out, slides the image back to where it started. */
    void finishScale() {
        // The comparison is exact, so the slide back starts only when the scale has reached 1
        // itself.
        if (currentScale == 1) {
            targetX = 0;
            targetY = 0;
            handler.post(imagePositionTask);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's own result is ignored and true is returned, so the view keeps getting
        // every event of the gesture, which the second tap of a double tap needs.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the matrix from affecting anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
