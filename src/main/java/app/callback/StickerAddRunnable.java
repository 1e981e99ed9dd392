/*
 * UI-thread step that wraps a loaded bitmap in a new StickerView, sizes it, centers it in the
 * activity's stickerRoot and raises it above the stickers already there.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.view.StickerView;

public class StickerAddRunnable implements Runnable {

    public final StickerLoadListener owner;
    public final Bitmap bitmap;

    public StickerAddRunnable(StickerLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            final int defaultSize = owner.activity.resources.getDimensionPixelSize(R.dimen.sticker_size);
            StickerView imageView = new StickerView(owner.activity.context);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            FrameLayout.LayoutParams lp;
            // Sizing has three cases; with a 200 px sticker_size and a 1080 px wide screen,
            // 100x150 becomes 200x200, 500x1500 keeps 500x1500 because one side is under the
            // screen width, and 1200x1300 becomes 1080x1080.
            if (width < defaultSize && height < defaultSize) {
                lp = new FrameLayout.LayoutParams(defaultSize, defaultSize);
            } else if (width < owner.activity.displayMetrics.widthPixels || height < owner.activity.displayMetrics.widthPixels) {
                lp = new FrameLayout.LayoutParams(width, height);
            } else {
                lp = new FrameLayout.LayoutParams(
                        owner.activity.displayMetrics.widthPixels,
                        owner.activity.displayMetrics.widthPixels);
            }
            lp.gravity = Gravity.CENTER;
            imageView.setImageBitmap(bitmap);
            owner.activity.stickerRoot.addView(imageView, lp);
            // bringToFront after addView keeps the new sticker on top of those added earlier.
            imageView.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
