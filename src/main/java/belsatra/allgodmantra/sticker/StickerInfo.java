package belsatra.allgodmantra.sticker;

/**
 * A sticker: its drawable resource and where it came from ("res").
 */
public class StickerInfo extends ComponentInfo {
    /**
     * A drawable resource id. The source is passed on to onStickerChanged after a gesture that
     * changed the sticker.
     */
    private int resId;
    private String source;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
