package app.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickerImageLoadListener implements c.d.a.g.g {

    public final StickersCollageActivity activity;
    public final ImageView view;

    public StickerImageLoadListener(StickersCollageActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean a(Object resource, Object model, c.d.a.g.a.h target,
                     c.d.a.c.a_2 dataSource, boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap) resource;
        // The view is sized and shown on the activity handler, not inside this callback.
        activity.handler.post(new BitmapFitRunnable(this, bitmap));
        return false;
    }

    @Override
    public boolean a(c.d.a.c.b.A e, Object model, c.d.a.g.a.h target, boolean isFirstResource) {
        // Both callbacks return false, and the failure callback does nothing else.
        return false;
    }

}
