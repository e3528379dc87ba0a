/*
 * Runnable that animates the zoomable view's scale about pivotX and pivotY toward targetScale,
 * re-posting itself every 15 ms. While the ratio of target to current scale differs from 1 by more
 * than 0.05, it applies a partial step. Otherwise it snaps exactly, clears animating and calls
 * finishScale.
 */
package belsatra.allgodmantra;

/**
 * Steps the current scale toward the target scale; snaps to it once close enough.
 */
class ImageScaleTask implements Runnable {

    final ZoomableImageView imageView; // outer instance

    ImageScaleTask(ZoomableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        float scaleFactor = imageView.targetScale / imageView.currentScale;
        if (Math.abs(scaleFactor - 1) > 0.05) {
            imageView.animating = true;
            if (imageView.targetScale > imageView.currentScale) {
                // Growing covers 20% of the remaining ratio per step. With a current scale of 1
                // and a target of 2, the factor is 1.2, then about 1.133.
                imageView.scaleFactor = 1 + (scaleFactor - 1) * 0.2f;
                imageView.currentScale *= imageView.scaleFactor;
                // An overshooting step is undone and the factor is set to 1, which falls through
                // to the exact snap below.
                if (imageView.currentScale > imageView.targetScale) {
                    imageView.currentScale /= imageView.scaleFactor;
                    imageView.scaleFactor = 1;
                }
            } else {
                // Shrinking covers half of the remaining ratio, so a current scale of 2 and a
                // target of 1 give a factor of 0.75.
                imageView.scaleFactor = 1 - (1 - scaleFactor) * 0.5f;
                imageView.currentScale *= imageView.scaleFactor;
                if (imageView.currentScale < imageView.targetScale) {
                    imageView.currentScale /= imageView.scaleFactor;
                    imageView.scaleFactor = 1;
                }
            }
            if (imageView.scaleFactor != 1) {
                imageView.matrix.postScale(imageView.scaleFactor, imageView.scaleFactor, imageView.pivotX, imageView.pivotY);
                imageView.handler.postDelayed(imageView.imageScaleTask, 15);
                imageView.invalidate();
                System.out.println("Entered mUpdateImageScale");
                return;
            }
        }
        imageView.animating = false;
        imageView.scaleFactor = 1;
        // Scaling by the exact remaining ratio makes the matrix and currentScale both end at
        // targetScale.
        imageView.matrix.postScale(imageView.targetScale / imageView.currentScale, imageView.targetScale / imageView.currentScale, imageView.pivotX, imageView.pivotY);
        imageView.currentScale = imageView.targetScale;
        imageView.handler.removeCallbacks(imageView.imageScaleTask);
        imageView.invalidate();
        imageView.finishScale();
        System.out.println("Entered mUpdateImageScale");
    }

}
