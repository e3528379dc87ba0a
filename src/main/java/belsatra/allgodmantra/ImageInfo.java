package belsatra.allgodmantra;

import android.graphics.Bitmap;

/**
 * Holds a drawable resource id and a second number, plus a static bitmap shared by every user of
 * the class.
 */
class ImageInfo {
    public static Bitmap bitmap;
    public int resId;
    private final int height;

    public ImageInfo(int resId, int height) {
        this.resId = resId;
        this.height = height;
    }
}
