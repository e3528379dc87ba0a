package belsatra.allgodmantra;

import android.content.DialogInterface;

/**
 * Negative button of the dialog: closes it and changes nothing.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final PhotoActionHost host;

    DialogCancelListener(PhotoActionHost newPhotoActionHost) {
        this.host = newPhotoActionHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
