package app.callback;

import android.graphics.Bitmap;

import com.solmetor.rotatecamera.activity.MagizeActivity;

public class MagizeApplyRunnable implements Runnable {

    public final MagizeDecodeRunnable owner;
    public final Bitmap bitmap;

    public MagizeApplyRunnable(MagizeDecodeRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            MagizeActivity.runFitImage(owner.activity, bitmap);
            owner.activity.exchangeImageView.setImageBitmap(bitmap);
            // photo is assigned before notifyDataSetChanged() runs; an error at any step is logged and the later
            // steps are skipped.
            owner.activity.imageAdapter.photo = bitmap;
            owner.activity.imageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
