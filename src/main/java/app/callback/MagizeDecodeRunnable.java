package app.callback;

import android.graphics.Bitmap;

import com.solmetor.rotatecamera.activity.MagizeActivity;

/**
 * Scales a picked photo down to fit screenWidth x targetHeight, keeping its aspect, and posts it
 * to be shown.
 */
public class MagizeDecodeRunnable implements Runnable {

    public final MagizeActivity activity;
    public final Bitmap bitmap;

    public MagizeDecodeRunnable(MagizeActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            Bitmap fitted = bitmap;
            float scale = Math.min(1f * activity.screenWidth / bitmap.getWidth(),
                    1f * activity.targetHeight / bitmap.getHeight());
            // A photo that already fits keeps its size.
            if (scale < 1f) {
                fitted = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            activity.handler.post(new MagizeApplyRunnable(this, fitted));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
