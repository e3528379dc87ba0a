/*
 * Puts the background-erase screen into auto-erase mode when its tool button is tapped. The
 * previously active tool layout loses its highlight, the auto-erase layout becomes the active one
 * and is highlighted, and the three shared static mode flags are set so that only autoEraseFlag is
 * true. The eraser view then has drawing turned off, its path reset and auto erase turned on.
 * Finally the seek bar layout is hidden and the threshold layout is shown.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

class AutoEraseClickListener implements View.OnClickListener {

    final Erase_Background_Activity activity;

    AutoEraseClickListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activeToolLayout is null until a tool has been picked, so on the first tap there is no
        // earlier highlight to clear; a set layout is reset to a fully transparent background.
        if (activity.activeToolLayout != null) {
            try {
                activity.activeToolLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            } catch (final ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (final ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (final Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        activity.activeToolLayout = activity.findViewById(R.id.l_auto_erase);
        activity.activeToolLayout.setBackgroundColor(Color.parseColor("#283747"));
        Erase_Background_Activity.drawFlag = false;
        Erase_Background_Activity.eraseFlag = false;
        Erase_Background_Activity.autoEraseFlag = true;
        activity.eraserView.disableDrawing();
        activity.eraserView.resetPath();
        activity.eraserView.enableAutoErase();
        activity.seekbarLayout.setVisibility(View.INVISIBLE);
        activity.thresholdLayout.setVisibility(View.VISIBLE);
    }
}
