/*
 * Closes the background and frame panels and clears any selection borders, then toggles the
 * sticker panel. An open panel slides out with moveRightAnim. A closed one slides in with
 * moveLeftAnim and gets a new vertical adapter over four sticker drawables.
 */
package belsatra.allgodmantra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Toggles the sticker panel: hides all panels if it is open, otherwise shows it with the stickers.
 */
class StickerButtonListener implements View.OnClickListener {
    final EditActivity activity;

    StickerButtonListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllBorders();
        activity.bgRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        // The check runs after the other two panels are hidden, so it reads only the sticker
        // panel's own state.
        if (activity.stickerRecycler.getVisibility() == View.VISIBLE) {
            activity.stickerRecycler.setVisibility(View.GONE);
            activity.stickerRecycler.startAnimation(activity.moveRightAnim);
            return;
        }
        // The background panel was just hidden above, so its flag is cleared to match.
        activity.isBackgroundPanelOpen = false;
        activity.stickerRecycler.setVisibility(View.VISIBLE);
        activity.stickerRecycler.startAnimation(activity.moveLeftAnim);
        // The list, adapter and layout manager are rebuilt on each opening. Every entry passes the
        // same 55 as ImageInfo's second argument.
        ArrayList<ImageInfo> stickers = new ArrayList<>();
        stickers.add(new ImageInfo(R.drawable.sticker1, 55));
        stickers.add(new ImageInfo(R.drawable.sticker2, 55));
        stickers.add(new ImageInfo(R.drawable.sticker3, 55));
        stickers.add(new ImageInfo(R.drawable.sticker4, 55));
        // StickerAdapter is an inner class of EditActivity, so it has to be created through the
        // activity instance.
        activity.stickerAdapter = activity.new StickerAdapter(stickers);
        activity.stickerRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.stickerRecycler.setAdapter(activity.stickerAdapter);
    }
}
