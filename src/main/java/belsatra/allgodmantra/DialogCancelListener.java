/*
 * Dialog button handler that cancels its dialog and leaves the file and the current screen as they
 * were.
 */
package belsatra.allgodmantra;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener host;

    DialogCancelListener(DeleteClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
