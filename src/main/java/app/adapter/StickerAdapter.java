package app.adapter;

import android.content.Context;

/**
 * Sticker list: asset Uris of the stickers.
 */
public class StickerAdapter extends c.b.a.b.a.a_2 {

    public StickerAdapter(Context context) {
        super(context);
    }
}
