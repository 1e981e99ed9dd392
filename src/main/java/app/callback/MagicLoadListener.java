/*
 * Glide request listener for MagicActivity that puts each loaded bitmap into pipView.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.solmetor.rotatecamera.activity.MagicActivity;

public class MagicLoadListener implements RequestListener<Bitmap> {

    public final MagicActivity activity;

    public MagicLoadListener(MagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // An error from setImage is printed and swallowed, so the callback still returns normally.
        try {
            activity.pipView.setImage(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets Glide go on and deliver the resource to its target as well.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false on failure keeps Glide's normal error handling for the target.
        return false;
    }

}
