/*
 * Background save started by BaseCollageDialogCallback: it renders the sticker_collage_container
 * view, stores it as a PNG under Pictures/livepipcamera named by photoPath, then posts
 * FinishActivityRunnable to the UI handler.
 */
package app.callback;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.solmetor.rotatecamera.R;

import common.util.Utils;

import java.io.File;

public class SaveAndFinishRunnable implements Runnable {

    public final BaseCollageDialogCallback owner;

    public SaveAndFinishRunnable(BaseCollageDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            View rootView = owner.activity.findViewById(R.id.sticker_collage_container);
            Bitmap bitmap = Utils.viewToBitmap(rootView);
            File directory = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "livepipcamera");
            File dest = new File(directory, owner.activity.photoPath);
            Utils.savePng(bitmap, dest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This post sits outside the try block, so the activity finishes whether or not rendering
        // or saving threw.
        owner.activity.handler.post(new FinishActivityRunnable(this));
    }

}
