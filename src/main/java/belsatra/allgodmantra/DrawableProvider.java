/*
 * Its only method always throws a NullPointerException instead of returning a drawable.
 */
package belsatra.allgodmantra;

import android.graphics.drawable.ColorDrawable;

public class DrawableProvider {

    public ColorDrawable getDrawable() {
        throw null;
    }

}
