/*
 * Background task that decodes the chosen image through Glide at screen size, blurs a copy of it,
 * and posts both bitmaps to the UI thread in a MagicApplyRunnable.
 */
package app.callback;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.net.Uri;

import com.solmetor.rotatecamera.activity.MagicActivity;

import common.util.Utils;

public class MagicDecodeRunnable implements Runnable {

    public final MagicActivity activity;
    public final Uri uri;

    public MagicDecodeRunnable(MagicActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity.context)
                    .asBitmap();
            requestBuilder.load(uri);
            // submit().get() blocks until Glide has decoded the image, so this must not run on the
            // main thread; the bitmap is requested at the display's width and height in pixels.
            Bitmap bitmap = requestBuilder.submit(
                    activity.displayMetrics.widthPixels,
                    activity.displayMetrics.heightPixels).get();
            // blurred copy of the photo
            Bitmap blurred = Utils.blur(bitmap, 25, false);
            // Both bitmaps are handed over together in one post, so the UI never gets a photo
            // without its blurred copy.
            activity.handler.post(new MagicApplyRunnable(this, bitmap, blurred));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
