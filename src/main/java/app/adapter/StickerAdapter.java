package app.adapter;

import android.content.Context;

import common.adapter.BaseRecyclerAdapter;

/**
 * Sticker list: asset Uris of the stickers.
 */
public class StickerAdapter extends BaseRecyclerAdapter {

    public StickerAdapter(Context context) {
        super(context);
    }
}
