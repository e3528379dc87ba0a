/*
 * Runs on every global layout pass of the text screen and switches between the keyboard and the
 * options panel. While isKeyboardOpen reports the keyboard open for the editor's root view, the
 * panel is hidden and the keyboard tab is selected. Once the keyboard is closed and
 * optionPanelShown is false, the default option is selected and tapped.
 */
package belsatra.allgodmantra;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TextActivity activity;

    KeyboardVisibilityListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (TextActivity.isKeyboardOpen(activity, activity.editText.getRootView())) {
            activity.optionsLayout.setVisibility(View.INVISIBLE);
            activity.selectOption(R.id.laykeyboard);
            // Cleared so that the next pass with the keyboard closed brings the default option
            // back.
            activity.optionPanelShown = false;
        } else {
            if (!activity.optionPanelShown) {
                activity.selectOption(activity.defaultOptionView.getId());
                activity.defaultOptionView.performClick();
            }
        }
    }
}
