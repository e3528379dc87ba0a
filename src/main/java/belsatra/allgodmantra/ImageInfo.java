package belsatra.allgodmantra;

import android.graphics.Bitmap;

/**
 * Holds a width and height pair, plus a static bitmap shared by every user of the class.
 */
class ImageInfo {
    public static Bitmap bitmap;
    public int width;
    private final int height;

    public ImageInfo(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
