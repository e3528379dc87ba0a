package belsatra.allgodmantra;

import android.app.AlertDialog;
import android.view.View;

/**
 * Delete button on the full-screen image: asks first; OK deletes, Cancel closes the dialog.
 */
class DeleteClickListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    DeleteClickListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is deleted unless OK is pressed; dismissing the dialog with back or an outside
        // touch deletes nothing.
        new AlertDialog.Builder(this.activity)
                .setMessage("Delete this image?")
                .setPositiveButton("OK", new DeleteConfirmListener(this))
                .setNegativeButton("Cancel", new DialogCancelListener(this))
                .show();
    }
}
