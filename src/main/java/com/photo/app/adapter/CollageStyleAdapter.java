package com.photo.app.adapter;

import android.content.Context;
import android.widget.ImageView;

/**
 * Grid styles: drawable ids of the style thumbnails.
 */
public class CollageStyleAdapter extends c.b.a.b.a.a_2 {

    public CollageStyleAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(ImageView image, Object item) {
        image.setImageResource((Integer) item);
    }
}
