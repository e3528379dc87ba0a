/*
 * Grid gallery image loader for the picker. Glide loads each Uri to fill the ImageView with a
 * center crop and no fade-in, tied to Image_Picker_Activity's lifecycle.
 */
package belsatra.allgodmantra;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import belsatra.allgodmantra.gridgallery.GridGalleryView;

class GridImageLoader implements GridGalleryView.ImageLoader {
    final Image_Picker_Activity activity;

    GridImageLoader(Image_Picker_Activity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void loadImage(ImageView imageView, Uri uri, int i) {
        RequestBuilder<Drawable> load = Glide.with(this.activity).load(uri);
        load.centerCrop();
        load.dontAnimate();
        // into() starts the load and replaces any earlier Glide request on this ImageView.
        load.into(imageView);
    }
}
