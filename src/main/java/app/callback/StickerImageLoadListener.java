/*
 * Glide request listener for StickersCollageActivity: when a bitmap is ready, it posts a
 * BitmapFitRunnable to the activity's handler to size the held ImageView and fill it.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.widget.ImageView;

import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickerImageLoadListener implements RequestListener<Bitmap> {

    public final StickersCollageActivity activity;
    public final ImageView view;

    public StickerImageLoadListener(StickersCollageActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // The view is changed through the handler post rather than directly, and returning false
        // lets Glide also deliver the bitmap to its own target.
        activity.handler.post(new BitmapFitRunnable(this, bitmap));
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failures get no handling here; returning false keeps Glide's default error handling.
        return false;
    }

}
