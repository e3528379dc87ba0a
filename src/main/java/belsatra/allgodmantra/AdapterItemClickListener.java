package belsatra.allgodmantra;

import android.view.View;

import c.a.a.i_2;

/**
 * The position is fixed when the listener is created, so if items changes afterwards it can point
 * at another entry or past the end. The chosen item's width is boxed and passed down the i_2
 * chain, ending at bgView.
 */
class AdapterItemClickListener implements View.OnClickListener {
    final EditActivity.FrameAdapter adapter;
    final int position;

    AdapterItemClickListener(EditActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.editActivity.selectedItem = (ImageInfo) this.adapter.items.get(this.position);
        i_2.a(this.adapter.editActivity).a(Integer.valueOf(this.adapter.editActivity.selectedItem.width)).a(this.adapter.editActivity.bgView);
    }
}
