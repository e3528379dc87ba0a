/*
 * Color list click handler for TextActivity. The tapped adapter item is unboxed as an Integer
 * color and becomes a solid background in place of any image, and the view is made visible.
 */
package belsatra.allgodmantra;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

class TextColorClickListener implements AdapterView.OnItemClickListener {
    final TextActivity activity;
    final ListAdapter adapter;

    TextColorClickListener(TextActivity textActivity, ListAdapter listAdapter) {
        this.activity = textActivity;
        this.adapter = listAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.backgroundImageFlag = "0";
        this.activity.backgroundColor = (Integer) this.adapter.getItem(position);
        // Clearing the bitmap lets the color set below show in place of an earlier image.
        this.activity.backgroundView.setImageBitmap(null);
        this.activity.backgroundView.setBackgroundColor(this.activity.backgroundColor);
        this.activity.backgroundView.setVisibility(View.VISIBLE);
    }
}
