package app.callback;

import android.graphics.Bitmap;

public class MagicMatteRunnable implements Runnable {

    public final MagicLoadMatteRunnable owner;
    public final Bitmap bitmap;
    public final Bitmap matte;

    public MagicMatteRunnable(MagicLoadMatteRunnable owner, Bitmap bitmap, Bitmap matte) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.matte = matte;
    }

    @Override
    public void run() {
        try {
            // Both bitmaps go to setFrame in constructor order; errors are only logged.
            owner.activity.pipView.setFrame(bitmap, matte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
