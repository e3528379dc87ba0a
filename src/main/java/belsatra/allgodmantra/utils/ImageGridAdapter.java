/*
 * Backs a grid with one thumbnail per stored file path, loaded through Glide into a reused or
 * freshly inflated item view. The count and the items are read from the caller's list on each
 * call. Each thumbnail carries its path as its view tag. The adapter is the click listener for all
 * of them, and a tap starts the full-screen activity with that tag as the "filepath" extra.
 */
package belsatra.allgodmantra.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import belsatra.allgodmantra.Full_Screen_Image_Activity;
import belsatra.allgodmantra.R;

/**
 * Grid of the saved images as thumbnails over the given (live) path list; a tap opens the image
 * full screen.
 */
public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final ArrayList<String> paths;

    public ImageGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.my_creation_item, parent, false));
        Glide.with(context).load(new File(paths.get(position))).into(imageView);
        // The tag is rewritten on every bind, so a recycled view hands onClick the path of the row
        // it shows now.
        imageView.setTag(paths.get(position));
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, Full_Screen_Image_Activity.class);
        intent.putExtra("filepath", (String) view.getTag());
        context.startActivity(intent);
    }
}
