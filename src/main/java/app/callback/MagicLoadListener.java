package app.callback;

import android.graphics.Bitmap;

import com.solmetor.rotatecamera.activity.MagicActivity;

public class MagicLoadListener implements c.d.a.g.g {

    public final MagicActivity activity;

    public MagicLoadListener(MagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource, Object model, c.d.a.g.a.h target,
                     c.d.a.c.a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            // The image is set right inside this callback rather than posted to a handler; errors
            // are logged and false is still returned.
            activity.pipView.setImage(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean a(c.d.a.c.b.A e, Object model, c.d.a.g.a.h target, boolean isFirstResource) {
        return false;
    }

}
