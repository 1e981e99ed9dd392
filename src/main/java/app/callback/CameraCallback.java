/*
 * Camera callback for CameraActivity: the take-photo button is enabled while the camera is open
 * and disabled once it closes. A taken picture stops the preview and is written to disk on the
 * shared executor by PictureWriteRunnable.
 */
package app.callback;

import com.google.android.cameraview.CameraView;
import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.CameraActivity;

import common.Constants;

public class CameraCallback extends CameraView.Callback {

    public final CameraActivity activity;

    public CameraCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraClosed(CameraView cameraView) {
        activity.findViewById(R.id.button_take_photo).setEnabled(false);
    }

    @Override
    public void onCameraOpened(CameraView cameraView) {
        activity.findViewById(R.id.button_take_photo).setEnabled(true);
    }

    @Override
    public void onPictureTaken(CameraView cameraView, final byte[] data) {
        // The preview is stopped before the write is queued, and the same byte array is handed to
        // the writer task.
        cameraView.stop();
        Constants.EXECUTOR.submit(new PictureWriteRunnable(this, data));
    }

}
