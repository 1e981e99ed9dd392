/*
 * Background task that renders the sticker_collage_container view to a bitmap and saves it as a
 * PNG in a livepipcamera folder under the public Pictures directory, named by the activity's
 * photoPath. If the file exists afterwards, it starts an ACTION_SEND intent to share it. In every
 * case it then posts ImageSaveFinishRunnable to the activity's handler to dismiss the dialog.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.BaseCollageActivity;

import common.util.Utils;

import java.io.File;

public class ImageSaveRunnable implements Runnable {

    public final BaseCollageActivity activity;

    public ImageSaveRunnable(final BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            View rootView = activity.findViewById(R.id.sticker_collage_container);
            Bitmap bitmap = Utils.viewToBitmap(rootView);
            File directory = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "livepipcamera");
            File dest = new File(directory, activity.photoPath);
            Utils.savePng(bitmap, dest);
            // Sharing is attempted only when the PNG is on disk; if saving threw, the outer catch
            // prints the error and sharing is skipped.
            if (dest.exists()) {
                Context context = activity.context;
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    Uri uri;
                    // From Android N on, file URIs may not be passed to other apps, so a
                    // FileProvider content URI with a read-permission grant is used; older
                    // versions share the plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(
                                context,
                                "com.solmetor.rotatecamera.fileProvider",
                                dest);
                    } else {
                        uri = Uri.fromFile(dest);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This post sits outside both try blocks, so the dialog is dismissed even when saving or
        // sharing fails.
        activity.handler.post(new ImageSaveFinishRunnable(this));
    }

}
