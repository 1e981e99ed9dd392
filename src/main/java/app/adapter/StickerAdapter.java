package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Sticker list: asset Uris of the stickers.
 */
public class StickerAdapter extends c.b.a.b.a.a_2 {

    public StickerAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(ImageView image, Object item) {
        Glide.with(context).load((Uri) item).into(image);
    }
}
