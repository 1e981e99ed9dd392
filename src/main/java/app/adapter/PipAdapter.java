package app.adapter;

import android.content.Context;

import common.adapter.BaseRecyclerAdapter;

/**
 * Picture-in-picture frames: asset Uris of the pip icons; the default one starts selected.
 */
public class PipAdapter extends BaseRecyclerAdapter {
    public int defaultPosition = 0;

    public PipAdapter(Context context) {
        super(context);
        selectedPosition = defaultPosition;
    }
}
