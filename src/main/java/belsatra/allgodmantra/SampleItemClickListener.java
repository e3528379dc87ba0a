/*
 * Sets a bundled drawable as the text screen's background when a sample is tapped. Position n maps
 * to the drawable named btxt followed by n, so position 2 loads btxt2. The name is stored, the
 * color is reset to 0, and the bitmap is decoded at the editor's current size.
 */
package belsatra.allgodmantra;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class SampleItemClickListener implements AdapterView.OnItemClickListener {

    final TextActivity activity;

    SampleItemClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v1, int position, long id1) {
        activity.backgroundImageView.setVisibility(View.VISIBLE);
        String txt = "btxt" + String.valueOf(position);

        // getIdentifier returns 0 when no drawable has that name.
        int id = activity.getResources().getIdentifier(txt, "drawable", activity.getPackageName());
        activity.backgroundName = txt;
        activity.backgroundColor = 0;
        ImageView imageView = activity.backgroundImageView;
        imageView.setImageBitmap(activity.decodeSampledBitmap(activity, id, activity.editText.getWidth(), activity.editText.getHeight()));
    }
}
