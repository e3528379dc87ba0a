package belsatra.allgodmantra.utils;

/**
 * The folder in external storage where the saved images go and where My creations lists them.
 */
public class Constants {
    /**
     * The folder under external storage that saving writes to and My creations lists from.
     * Renaming it leaves earlier saves out of the list.
     */
    public static String folderName = "Girls Jeans Photo Suit";
}
