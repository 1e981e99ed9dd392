package app.callback;

import android.graphics.Bitmap;

import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class StickerLoadListener implements c.d.a.g.g {

    public final BaseCollageActivity activity;

    public StickerLoadListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource, Object model, c.d.a.g.a.h target,
                     c.d.a.c.a_2 dataSource, boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap) resource;
        // The sticker view is built on the activity handler; a failed load adds nothing and
        // returns false.
        activity.handler.post(new StickerAddRunnable(this, bitmap));
        return false;
    }

    @Override
    public boolean a(c.d.a.c.b.A e, Object model, c.d.a.g.a.h target, boolean isFirstResource) {
        return false;
    }

}
