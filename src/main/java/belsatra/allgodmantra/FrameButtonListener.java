package belsatra.allgodmantra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Toggles the frame panel: hides all panels if it is open, otherwise shows it with the frames.
 */
class FrameButtonListener implements View.OnClickListener {
    final EditActivity activity;

    FrameButtonListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selection borders and the other two panels are cleared first, so at most the frame
        // panel remains open.
        activity.hideAllBorders();
        activity.bgRecycler.setVisibility(View.GONE);
        activity.stickerRecycler.setVisibility(View.GONE);
        // If the panel is already open, this tap closes it with the slide-down animation and stops
        // here.
        if (activity.frameRecycler.getVisibility() == View.VISIBLE) {
            activity.frameRecycler.setVisibility(View.GONE);
            activity.frameRecycler.startAnimation(activity.bottomDownAnim);
            return;
        }
        // Opening frames clears the background-panel flag, because only one panel is shown at a
        // time.
        activity.isBackgroundPanelOpen = false;
        activity.frameRecycler.setVisibility(View.VISIBLE);
        activity.frameRecycler.startAnimation(activity.bottomUpAnim);
        // The list and its adapter are rebuilt every time the panel opens, so the three frames and
        // their value 55 are fixed here.
        ArrayList<ImageInfo> frames = new ArrayList<>();
        frames.add(new ImageInfo(R.drawable.frame1, 55));
        frames.add(new ImageInfo(R.drawable.frame2, 55));
        frames.add(new ImageInfo(R.drawable.frame3, 55));
        activity.frameAdapter = activity.new FrameAdapter(frames);
        // A vertical, non-reversed layout manager is set on each opening along with the new
        // adapter.
        activity.frameRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.frameRecycler.setAdapter(activity.frameAdapter);
    }
}
