/*
 * Click handler on the edit screen that flips the background picker between open and closed, using
 * the activity's isBackgroundPanelOpen flag as its only state. Closing hides element borders, the
 * sticker and frame lists, and the background list, with slide animations on two of them. Opening
 * shows the background list and hides the other two lists. It then builds a fresh list of drawable
 * entries and binds it through a new adapter and a vertical layout manager. Any of the listed
 * exceptions or errors is printed and swallowed, leaving the views in whatever state they had
 * reached.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Toggles the background panel: hides all panels if it is open, otherwise shows it and fills it.
 */
class BackgroundPanelToggleListener implements View.OnClickListener {

    final EditActivity activity;

    BackgroundPanelToggleListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before any view work in both branches, so the next click takes the other
        // branch even if this one throws midway.
        try {
            // True means the background panel is open, so this click closes it.
            if (activity.isBackgroundPanelOpen) {
                activity.isBackgroundPanelOpen = false;
                activity.hideAllBorders();
                activity.stickerRecycler.setVisibility(View.GONE);
                // On close, stickers slide right and backgrounds slide down, while the frame list
                // just disappears with no animation.
                activity.stickerRecycler.startAnimation(activity.moveRightAnim);
                activity.bgRecycler.setVisibility(View.GONE);
                activity.bgRecycler.startAnimation(activity.bottomDownAnim);
                activity.frameRecycler.setVisibility(View.GONE);
                return;
            }
            else {
                activity.isBackgroundPanelOpen = true;
                // A new list is built on every open, so the panel always shows exactly the entries
                // added below, in this order.
                ArrayList<ImageInfo> bgImageInfoArrayList = new ArrayList<>();
                activity.bgRecycler.setVisibility(View.VISIBLE);
                activity.bgRecycler.startAnimation(activity.bottomUpAnim);
                activity.stickerRecycler.setVisibility(View.GONE);
                activity.hideAllBorders();
                activity.frameRecycler.setVisibility(View.GONE);

                // The list holds 24 entries, each pairing a drawable resource with a second int
                // that is passed to ImageInfo, and the adapter receives them top to bottom.
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b1, 30));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b2, 16));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b3, 15));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b4, 15));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b5, 15));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b6, 15));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b7, 36));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b8, 56));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b9, 124));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b10, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b11, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b12, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b13, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b14, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b15, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b16, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b17, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b18, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b20, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b21, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b23, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b25, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b26, 55));
                bgImageInfoArrayList.add(new ImageInfo(R.drawable.b27, 55));

                // Inner-class adapter tied to this activity, stored in backgroundAdapter and
                // replaced on every open.
                activity.backgroundAdapter = activity.new BackgroundAdapter(bgImageInfoArrayList);
                // The layout is vertical and not reversed, and both the layout manager and the
                // adapter are replaced on every open.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

                activity.bgRecycler.setLayoutManager(layoutManager);
                activity.bgRecycler.setAdapter(activity.backgroundAdapter);
            }
        } catch (OutOfMemoryError e) {
            // Each catch only prints the stack trace, and the click then returns normally with
            // whatever view changes had already been made.
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
