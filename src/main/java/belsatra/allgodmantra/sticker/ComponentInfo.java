package belsatra.allgodmantra.sticker;

/**
 * Position (px, top left of the content), size (px) and rotation (degrees) of a sticker or text.
 */
class ComponentInfo {
    private float x;
    private float y;
    /**
     * Whole pixels, while x and y keep sub-pixel positions.
     */
    private int width;
    private int height;
    /**
     * No range is enforced, so values below 0 or above 360 are kept as given.
     */
    private float rotation;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
