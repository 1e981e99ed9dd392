/*
 * Glide callback for the picked photo: a loaded bitmap is handed to MagizeDecodeRunnable on
 * Constants.EXECUTOR, which fits it and posts it back through the activity's handler.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solmetor.rotatecamera.activity.MagizeActivity;

import common.Constants;

public class MagizeLoadListener implements RequestListener<Bitmap> {

    public final MagizeActivity activity;

    public MagizeLoadListener(MagizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // The picked photo is fitted off the main thread.
        Constants.EXECUTOR.submit(new MagizeDecodeRunnable(activity, resource));
        // Returning false lets Glide still deliver the bitmap to its target as well.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's own handling, and nothing is fitted or
        // shown.
        return false;
    }
}
