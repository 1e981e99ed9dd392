/*
 * Glide request listener for BaseCollageActivity that turns each ready bitmap into a new sticker
 * by posting a StickerAddRunnable to the activity's handler.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class StickerLoadListener implements RequestListener<Bitmap> {

    public final BaseCollageActivity activity;

    public StickerLoadListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Every call posts a new sticker, and nothing here removes an earlier one.
        activity.handler.post(new StickerAddRunnable(this, bitmap));
        // Returning false still lets Glide deliver the bitmap to its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

}
