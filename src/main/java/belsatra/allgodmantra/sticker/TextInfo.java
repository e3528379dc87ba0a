/*
 * Holds a text sticker's content and style on top of ComponentInfo's position, size and rotation;
 * TextStickerView reads every field when it is set up.
 */
package belsatra.allgodmantra.sticker;

/**
 * A text on the photo. fontName is an asset path ("" = default font); textAlpha and bgAlpha are
 * percentages (above 100 counts as 100); bgDrawable names a drawable ("0" or "" = none).
 */
public class TextInfo extends ComponentInfo {
    private String text;
    private String fontName;
    /**
     * This colour's own alpha is kept and scaled by textAlpha, so 50 on an opaque colour gives
     * alpha 127.
     */
    private int textColor;
    private int textAlpha;
    private int shadowColor;
    /**
     * Used as the shadow layer's blur radius in px, with no offset; 0 draws no shadow.
     */
    private int shadowProgress;
    private String bgDrawable;
    /**
     * Filled behind the text only when bgDrawable resolves to no drawable.
     */
    private int bgColor;
    /**
     * Scales bgColor's own alpha the same way textAlpha scales the text colour.
     */
    private int bgAlpha;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int shadowProgress) {
        this.shadowProgress = shadowProgress;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }
}
