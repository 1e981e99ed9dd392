/*
 * UI-thread step that sizes the owner's ImageView to fit a decoded bitmap and then shows the
 * bitmap in it; a null bitmap leaves the view untouched.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BitmapFitRunnable implements Runnable {

    public final StickerImageLoadListener owner;
    public final Bitmap bitmap;

    public BitmapFitRunnable(StickerImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            if (bitmap == null) {
                return;
            } else {
                int width = owner.view.getWidth();
                int height = owner.view.getHeight();
                FrameLayout.LayoutParams lp;
                // The view fills its parent only when both sides of the bitmap are smaller than
                // the view; for example, in a 1080x1920 view a 500x500 bitmap gets MATCH_PARENT,
                // while a 2000x1000 bitmap gets exact 2000x1000 pixel params.
                if (bitmap.getWidth() < width && bitmap.getHeight() < height) {
                    lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                } else {
                    lp = new FrameLayout.LayoutParams(
                            bitmap.getWidth(),
                            bitmap.getHeight()
                    );
                }
                owner.view.setLayoutParams(lp);
                owner.view.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // A failure in sizing or assigning the bitmap is printed, and the view keeps whatever
            // it had before.
            e.printStackTrace();
        }
    }

}
