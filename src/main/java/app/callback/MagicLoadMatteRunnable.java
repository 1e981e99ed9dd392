/*
 * Background task that, for one position in pipAdapter, loads the icon image and its matching
 * matte image through Glide and posts both to the UI thread in a MagicMatteRunnable.
 */
package app.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.solmetor.rotatecamera.activity.MagicActivity;

public class MagicLoadMatteRunnable implements Runnable {

    public final MagicActivity activity;
    public final int position;

    public MagicLoadMatteRunnable(MagicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            Uri uri = (Uri) activity.pipAdapter.getItem(position);
            String iconPath = uri.toString();
            // Each "icons" becomes "matte", the path is cut at its last dot, and "s.png" is
            // appended; both words are five letters, so the index taken from iconPath still fits,
            // e.g. a/icons/x.png gives a/matte/xs.png.
            String mattePath = iconPath.replaceAll("icons", "matte").substring(0,
                    iconPath.lastIndexOf(".")) + "s.png";

            RequestBuilder<Bitmap> builder = Glide.with(activity.context)
                    .asBitmap();
            builder.load(Uri.parse(iconPath));
            // submit() without a size followed by get() blocks until each full-size decode
            // finishes, so this runs off the main thread; a path without a dot or a failed load is
            // printed and nothing is posted.
            Bitmap bitmap = builder.submit().get();

            RequestBuilder<Bitmap> builder2 = Glide.with(activity.context)
                    .asBitmap();
            builder2.load(Uri.parse(mattePath));
            Bitmap matte = builder2.submit().get();

            // The matte comes first, matching the (matte, frame) order of MagicMatteRunnable's
            // constructor.
            activity.handler.post(new MagicMatteRunnable(this, matte, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
