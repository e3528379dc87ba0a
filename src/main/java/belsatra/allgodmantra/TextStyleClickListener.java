package belsatra.allgodmantra;

import android.view.View;

/**
 * Text button on the edit screen: opens the text editor for a new text.
 */
class TextStyleClickListener implements View.OnClickListener {
    final EditActivity activity;

    TextStyleClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request to TextActivity is set up in openNewText, not here.
        activity.openNewText();
    }
}
