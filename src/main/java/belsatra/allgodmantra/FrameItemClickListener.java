package belsatra.allgodmantra;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * The position is fixed when the listener is created, so if items changes afterwards it can point
 * at another entry or past the end. The chosen item's resId goes down the Glide chain to myImage.
 */
class FrameItemClickListener implements View.OnClickListener {
    final EditActivity.FrameAdapter adapter;
    final int position;

    FrameItemClickListener(EditActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedItem is also set by the background listener, so it holds whichever item was
        // tapped last, frame or background.
        this.adapter.editActivity.selectedItem = this.adapter.items.get(this.position);
        Glide.with(this.adapter.editActivity).load(this.adapter.editActivity.selectedItem.resId).into(this.adapter.editActivity.myImage);
    }
}
