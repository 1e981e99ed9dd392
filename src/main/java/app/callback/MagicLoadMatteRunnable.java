package app.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.solmetor.rotatecamera.activity.MagicActivity;

/**
 * Waits on the icon load and then the matte load before posting both to the handler.
 */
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
            Uri uri = (Uri) activity.pipAdapter.d(position);
            String iconPath = uri.toString();
            // "x/icons/p1.png" becomes "x/matte/p1s.png". The cut index comes from the original
            // path and lines up only because "icons" and "matte" are both five letters.
            String mattePath = iconPath.replaceAll("icons", "matte").substring(0,
                    iconPath.lastIndexOf(".")) + "s.png";

            c.d.a.k<Bitmap> builder = c.d.a.c_2.c(activity.context)
                    .a();
            builder.a(Uri.parse(iconPath));
            Bitmap bitmap = (Bitmap) builder.g().get();

            c.d.a.k<Bitmap> builder2 = c.d.a.c_2.c(activity.context)
                    .a();
            builder2.a(Uri.parse(mattePath));
            Bitmap matte = (Bitmap) builder2.g().get();

            activity.handler.post(new MagicMatteRunnable(this, matte, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
