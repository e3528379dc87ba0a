package belsatra.allgodmantra;

import android.view.View;

/**
 * A tap on a sticker in the sticker panel adds that sticker to the photo.
 */
class EditStickerAdapterItemClickListener implements View.OnClickListener {
    final EditActivity.StickerAdapter adapter;
    final int position;

    EditStickerAdapterItemClickListener(EditActivity.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at creation, so if items shrinks later, get throws
        // IndexOutOfBoundsException.
        adapter.editActivity.addSticker(adapter.items.get(position).resId);
    }
}
