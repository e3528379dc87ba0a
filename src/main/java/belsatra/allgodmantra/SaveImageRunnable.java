package belsatra.allgodmantra;

/**
 * Hands the edited bitmap to the edit screen, closes the progress dialog and goes on.
 */
class SaveImageRunnable implements Runnable {
    final Erase_Background_Activity activity;

    SaveImageRunnable(Erase_Background_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The bitmap goes through this static field, so it must be set before
        // showInterstitialOrEdit moves on.
        Erase_Background_Activity.sharedBitmap = this.activity.eraserView.getBitmap();
        this.activity.processingDialog.dismiss();
        this.activity.showInterstitialOrEdit();
    }
}
