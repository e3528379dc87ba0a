package belsatra.allgodmantra.sticker;

import android.content.Context;

/**
 * Converts dp to px for the screen's density.
 */
public class DimenUtil {

    public static int toPx(Context context, int dp) {
        // Rounded to the nearest pixel. For example, 12 dp at density 2.75 gives 33 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
