/*
 * Style list whose items are drawable ids, shown straight from resources.
 */
package com.photo.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import common.adapter.BaseRecyclerAdapter;

/**
 * Grid styles: drawable ids of the style thumbnails.
 */
public class CollageStyleAdapter extends BaseRecyclerAdapter {

    public CollageStyleAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(ImageView image, Object item) {
        // This replaces the base Glide Uri load, and any item that is not an Integer throws here.
        image.setImageResource((Integer) item);
    }
}
