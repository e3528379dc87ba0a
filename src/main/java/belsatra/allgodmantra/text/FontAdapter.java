/*
 * Backs a list of the font files found under the assets' fonts folder. Each row is a reused or
 * newly inflated one-line text view showing the file name without ".ttf", drawn in the typeface
 * loaded from the path that getItem builds for the same position.
 */
package belsatra.allgodmantra.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;

/**
 * The font files of the assets' "fonts" folder, each shown in its own font; getItem gives the
 * asset path.
 */
public class FontAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as an empty array, so getCount gives 0 when listing the folder throws.
     */
    private String[] fonts = new String[0];

    public FontAdapter(Context context) {
        this.context = context;
        try {
            fonts = context.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return "fonts/" + fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Every ".ttf" in the name is dropped, so "a.ttf" shows as "a". A recycled row gets both
        // its text and its typeface set again here.
        view.setText(fonts[position].replace(".ttf", ""));
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), (String) getItem(position)));
        return view;
    }
}
