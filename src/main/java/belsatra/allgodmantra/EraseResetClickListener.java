package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Switches the erase screen to auto-erase mode and moves the selected-tab highlight to the auto
 * option.
 */
class EraseResetClickListener implements View.OnClickListener {

    final Erase_Background_Activity activity;

    EraseResetClickListener(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedOptionLayout != null) {
            try {
                // Clears the highlight on the old tab with transparent white.
                activity.selectedOptionLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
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
        activity.selectedOptionLayout = (LinearLayout) activity.findViewById(R.id.l_auto_erase);
        activity.selectedOptionLayout.setBackgroundColor(Color.parseColor("#283747"));
        // Exactly one of the three static mode flags is left true.
        Erase_Background_Activity.restoreMode = false;
        Erase_Background_Activity.eraseMode = false;
        Erase_Background_Activity.autoEraseMode = true;
        // Drawing is switched off and the path reset before auto-erase starts, so manual strokes
        // do not carry into it.
        activity.eraseView.disableDrawing();
        activity.eraseView.resetPath();
        activity.eraseView.enableAutoErase();
        activity.manualControls.setVisibility(View.INVISIBLE);
        activity.autoControls.setVisibility(View.VISIBLE);
    }
}
