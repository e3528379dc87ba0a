/*
 * Dialog button handler that deletes the file at the activity's filePath, shows a toast and then
 * opens My_Photo_Creation_Activity. It reaches that activity through the DeleteClickListener that
 * created it.
 */
package belsatra.allgodmantra;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener host;

    DeleteConfirmListener(DeleteClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new File(this.host.activity.filePath).delete();
        Toast.makeText(this.host.activity.getApplicationContext(), "Deleted Successfully..", Toast.LENGTH_SHORT).show();
        // A new creations screen is started here, and the current activity is not finished.
        this.host.activity.startActivity(new Intent(this.host.activity, My_Photo_Creation_Activity.class));
    }
}
