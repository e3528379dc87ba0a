/*
 * Runnable that eases the zoomable view's image matrix toward targetX and targetY, re-posting
 * itself through the view's handler every 25 ms until both axes are within 5 px. Each step reads
 * the current scale and translation back from the matrix, moves 30% of the remaining distance and
 * sets the shared animating flag.
 */
package belsatra.allgodmantra;

import android.graphics.Matrix;

/**
 * Moves the image a step toward its target position; snaps into place once within 5 px.
 */
class ImagePositionTask implements Runnable {

    final ZoomableImageView imageView; // outer instance

    ImagePositionTask(ZoomableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The task stops when both gaps are under 5 px. For example, a 100 px gap shrinks to 70,
        // 49, 34.3 and so on, and drops under 5 after nine steps.
        if (!(Math.abs(imageView.targetX - imageView.currentX) >= 5.0F)
                && !(Math.abs(imageView.targetY - imageView.currentY) >= 5.0F)) {
            imageView.animating = false;
            imageView.handler.removeCallbacks(imageView.imagePositionTask);
            float values[] = new float[9];
            imageView.matrix.getValues(values);
            imageView.currentScale = values[Matrix.MSCALE_X];
            imageView.currentX = values[Matrix.MTRANS_X];
            imageView.currentY = values[Matrix.MTRANS_Y];
            // The position is re-read just before this, so the final translate closes the leftover
            // gap exactly.
            imageView.matrix.postTranslate(imageView.targetX - imageView.currentX,
                    imageView.targetY - imageView.currentY);
        } else {
            imageView.animating = true;
            float values[] = new float[9];
            imageView.matrix.getValues(values);
            imageView.currentScale = values[Matrix.MSCALE_X];
            imageView.currentX = values[Matrix.MTRANS_X];
            imageView.currentY = values[Matrix.MTRANS_Y];
            imageView.matrix.postTranslate((imageView.targetX - imageView.currentX) * 0.3f,
                    (imageView.targetY - imageView.currentY) * 0.3f);
            imageView.handler.postDelayed(this, 25);
        }
        imageView.invalidate();
        System.out.println("Entered mUpdateImagePositionTask");
    }

}
