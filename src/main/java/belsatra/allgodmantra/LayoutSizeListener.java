/*
 * Gives a RelativeLayout a fixed width and height just before it draws, then requests a new layout
 * pass.
 */
package belsatra.allgodmantra;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutSizeListener implements ViewTreeObserver.OnPreDrawListener {

    final Erase_Background_Activity activity;
    final RelativeLayout layout;
    final int width;
    final int height;

    LayoutSizeListener(Erase_Background_Activity activity, RelativeLayout layout, int width, int height) {
        this.activity = activity;
        this.layout = layout;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the resize runs once and not before every draw.
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        layout.getMeasuredHeight();
        layout.getMeasuredWidth();
        layout.getLayoutParams().width = width;
        layout.getLayoutParams().height = height;
        layout.requestLayout();
        // Returning true lets the current draw go ahead.
        return true;
    }
}
