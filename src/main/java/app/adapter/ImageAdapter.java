package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import common.adapter.BaseRecyclerAdapter;

/**
 * Magazine templates: asset Uris, each drawn over the picked photo; the tapped template is marked
 * by its path.
 */
public class ImageAdapter extends BaseRecyclerAdapter {
    /**
     * path of the tapped template, null none
     */
    public String selectedPath;
    /**
     * the picked photo, shown under each template
     */
    public Bitmap photo;

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isMarked(int position) {
        return String.valueOf(getItem(position)).equals(selectedPath);
    }

    @Override
    public void bind(ImageView image, Object item) {
        image.setBackground(photo == null ? null : new BitmapDrawable(context.getResources(), photo));
        super.bind(image, item);
    }

    @Override
    public void select(int position) {
        super.select(position);
        selectedPath = String.valueOf(getItem(position));
    }
}
