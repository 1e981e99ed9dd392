/*
 * Background task that writes the captured picture bytes to a newly named file in the activity's
 * external cache directory and records that file's absolute path in photoPath. It then posts the
 * camera controls task to controlsHandler.
 */
package app.callback;

import com.solmetor.rotatecamera.activity.CameraActivity;

import common.util.PathUtils;

import java.io.File;
import java.io.FileOutputStream;

public class PictureWriteRunnable implements Runnable {

    public final CameraCallback owner;
    public final byte[] data;

    public PictureWriteRunnable(CameraCallback owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            File dest = new File(owner.activity.getExternalCacheDir(), PathUtils.generateName());
            // photoPath is set before writing, so it names the file even when data is null or the
            // write fails.
            owner.activity.photoPath = dest.getAbsolutePath();
            if (data != null) {
                FileOutputStream fo = null;
                try {
                    fo = new FileOutputStream(dest);
                    fo.write(data);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This post sits after both try blocks, so the controls task is queued even when the write
        // failed.
        owner.activity.controlsHandler.post(CameraActivity.getControlsTask(owner.activity));
    }

}
