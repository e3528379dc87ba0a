/*
 * Meant to run later on the text screen: it prepares the option views and then simulates a tap on
 * the starting option.
 */
package belsatra.allgodmantra;

class DelayedClickRunnable implements Runnable {

    final TextActivity activity;

    DelayedClickRunnable(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareOptions();
        activity.startOptionView.performClick();
    }
}
