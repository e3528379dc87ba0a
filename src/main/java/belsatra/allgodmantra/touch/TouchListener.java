package belsatra.allgodmantra.touch;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo of an ImageView with one finger and scales and rotates it with two, through the
 * image matrix (the view switches to ScaleType.MATRIX, keeping the matrix it was drawn with). A
 * touch that begins outside the drawn photo is left to the views below it.
 */
public class TouchListener implements View.OnTouchListener {
    /**
     * The image matrix at the latest first- or second-finger down. Each move rebuilds from it, so
     * small errors do not add up over many events.
     */
    private final Matrix start = new Matrix();
    private final Matrix matrix = new Matrix();
    private int fingers;
    private float downX, downY, startDist, startAngle, midX, midY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The drawable's bounds mapped through the image matrix give the photo's rectangle
                // in view coordinates. Expects the view to have a drawable.
                RectF drawn = new RectF(view.getDrawable().getBounds());
                view.getImageMatrix().mapRect(drawn);
                if (!drawn.contains(event.getX(), event.getY())) {
                    // Returning false passes the whole gesture to the views below.
                    return false;
                }
                start.set(view.getImageMatrix());
                // The current matrix is copied first and set again, so switching to MATRIX does
                // not make the photo jump from where its previous scale type put it.
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(start);
                downX = event.getX();
                downY = event.getY();
                fingers = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts from the current matrix, so a one-finger move made before the second
                // finger is kept.
                start.set(view.getImageMatrix());
                startDist = distance(event);
                startAngle = angle(event);
                // The pivot stays at the midpoint of the first two fingers as they were at the
                // second down.
                midX = (event.getX(0) + event.getX(1)) / 2;
                midY = (event.getY(0) + event.getY(1)) / 2;
                fingers = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(start);
                if (fingers == 1) {
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (fingers == 2) {
                    // For example, fingers 10 px apart at the start and 20 px apart now give a
                    // scale of 2.
                    float scale = distance(event) / startDist;
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - startAngle, midX, midY);
                } else {
                    // After a finger lifts, fingers is 0 and moves change nothing.
                    break;
                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The photo stays where it is until the next first finger.
                fingers = 0;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        // Only pointers 0 and 1 count. Any further fingers are ignored.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
