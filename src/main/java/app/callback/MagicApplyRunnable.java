/*
 * UI-thread step of the magic decode chain: it fits and shows the decoded photo, passes the
 * blurred copy to pipView, and then dismisses the progress dialog.
 */
package app.callback;

import android.graphics.Bitmap;

import com.solmetor.rotatecamera.activity.MagicActivity;

public class MagicApplyRunnable implements Runnable {

    public final MagicDecodeRunnable owner;
    public final Bitmap bitmap;
    public final Bitmap blurred;

    public MagicApplyRunnable(MagicDecodeRunnable owner, Bitmap bitmap, Bitmap blurred) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.blurred = blurred;
    }

    @Override
    public void run() {
        MagicActivity.runFitImage(owner.activity, bitmap);
        // The sharp bitmap goes to both runFitImage and exchangeImageView; only pipView gets the
        // blurred one.
        owner.activity.exchangeImageView.setImageBitmap(bitmap);
        owner.activity.pipView.setImage(blurred);
        owner.activity.dismissDialog();
    }

}
