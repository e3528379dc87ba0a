package belsatra.allgodmantra;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * "More colours" button of the text screen: opens the colour picker at the current background
 * colour.
 */
class BackgroundColorPicker implements View.OnClickListener {
    final TextActivity activity;

    BackgroundColorPicker(TextActivity textActivity) {
        this.activity = textActivity;
    }

    @Override
    public void onClick(View view) {
        // The picker starts at the current backgroundColor, and the chosen colour goes to
        // ColorPickedListener, which holds this listener.
        new AmbilWarnaDialog(activity, activity.backgroundColor, new ColorPickedListener(this)).show();
    }
}
