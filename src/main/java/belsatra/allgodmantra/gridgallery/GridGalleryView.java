/*
 * Queries MediaStore once, in the constructor, for every external image id ordered by DATE_ADDED
 * descending, and keeps their content URIs. The adapter places two fixed tiles before those URIs,
 * so grid position p shows images[p - 2]. Position 0 is the camera tile, position 1 is the gallery
 * tile, and image cells are filled by the ImageLoader. A click wraps the position and its URI
 * (null for a tile) in a SelectionResult for the SelectionListener. Both setters must be called
 * before cells bind or clicks arrive, because getView and onItemClick call the loader and listener
 * without a null check.
 */
package belsatra.allgodmantra.gridgallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import belsatra.allgodmantra.R;

/**
 * Grid of a camera tile, a gallery tile, then the device's images (MediaStore, newest first).
 */
public class GridGalleryView extends GridView implements AdapterView.OnItemClickListener {
    /**
     * The list is filled only at construction, so images added to the device later do not appear.
     */
    private final List<Uri> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private SelectionListener selectionListener;

    public interface ImageLoader {
        void loadImage(ImageView imageView, Uri uri, int position);
    }

    public interface SelectionListener {
        void onItemSelected(SelectionResult result);
    }

    /**
     * Exactly one check holds for each result: 0 is the camera tile, 1 is the gallery tile, and
     * only positions from 2 carry a non-null image.
     */
    public static class SelectionResult {
        private final int position;
        private final Uri image;

        SelectionResult(int position, Uri image) {
            this.position = position;
            this.image = image;
        }

        public boolean isCameraItem() {
            return position == 0;
        }

        public boolean isGalleryItem() {
            return position == 1;
        }

        public boolean isImageItem() {
            return image != null;
        }

        public Uri getImage() {
            return image;
        }
    }

    public GridGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the grid then holds only the two tiles.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is _ID, the only projected column. An id of 42 becomes the images URI
                // with /42 appended.
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        setAdapter(new GridAdapter());
        setOnItemClickListener(this);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 5, for example, yields images.get(3), the fourth-newest image.
        selectionListener.onItemSelected(new SelectionResult(position, position < 2 ? null : images.get(position - 2)));
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + 2;
        }

        @Override
        public Object getItem(int position) {
            return position < 2 ? null : images.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, the recycled view handed to getView is always a tile TextView
            // for positions 0 and 1 and an ImageView otherwise, so the casts below hold.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < 2 ? 0 : 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (position < 2) {
                TextView tile = (TextView) (view != null ? view
                        : LayoutInflater.from(getContext()).inflate(R.layout.grid_gallery_tile, parent, false));
                // The text and the top drawable both follow the position: camera strings and
                // drawable for 0, gallery ones for 1.
                tile.setText(position == 0 ? R.string.grid_camera : R.string.grid_gallery);
                tile.setCompoundDrawablesWithIntrinsicBounds(0,
                        position == 0 ? R.drawable.grid_camera : R.drawable.grid_gallery, 0, 0);
                return tile;
            }
            ImageView imageView = (ImageView) (view != null ? view
                    : LayoutInflater.from(getContext()).inflate(R.layout.grid_gallery_image, parent, false));
            // The loader runs each time a cell binds, including recycled cells, and gets the grid
            // position as well as the URI.
            imageLoader.loadImage(imageView, images.get(position - 2), position);
            return imageView;
        }
    }
}
