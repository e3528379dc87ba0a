/*
 * Public static strings read elsewhere for the store link, developer link, app name, share text
 * and font file name.
 */
package belsatra.allgodmantra;

public class AppConstants {
    public static String appUrl = "https://play.google.com/store/apps/details?id=belsatra.allgodmantra";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String appName = "Girls Jeans Photo Suit";
    /**
     * This text is built once, when the class loads, so assigning a new appName later leaves it
     * unchanged.
     */
    public static String shareMessage = ("Hey! Check Out " + appName + "; ean Top Photo Editor provides a new innovation for ladies suit, tops for girls.");
    public static String fontFile = "font3.ttf";
}
