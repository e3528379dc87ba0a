package belsatra.allgodmantra;

import android.net.Uri;
import android.widget.ImageView;

import c.a.a.d_2;
import c.a.a.i_2;

import belsatra.allgodmantra.gridgallery.GridGalleryView;

/**
 * Loads grid thumbnails through the image-loading library; the int argument is not used.
 */
class GridImageLoader implements GridGalleryView.ImageLoader {
    final Image_Picker_Activity activity;

    GridImageLoader(Image_Picker_Activity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void loadImage(ImageView imageView, Uri uri, int i) {
        // A new request for the URI is built on every call and targets the given view.
        d_2 load = i_2.a(this.activity).a(uri);
        load.i();
        load.j();
        load.a(imageView);
    }
}
