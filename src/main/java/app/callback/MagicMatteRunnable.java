/*
 * UI-thread step that passes a loaded matte and its frame bitmap to pipView.setFrame of the
 * activity reached through the loading task, printing any exception.
 */
package app.callback;

import android.graphics.Bitmap;

public class MagicMatteRunnable implements Runnable {

    public final MagicLoadMatteRunnable owner;
    public final Bitmap matte;
    public final Bitmap frame;

    public MagicMatteRunnable(MagicLoadMatteRunnable owner, Bitmap matte, Bitmap frame) {
        this.owner = owner;
        this.matte = matte;
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            owner.activity.pipView.setFrame(matte, frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
