/*
 * Wrapper that lets the static runShowCaptureControls be queued as a plain Runnable, bound to one
 * CameraActivity fixed at construction.
 */
package app.callback;

import com.solmetor.rotatecamera.activity.CameraActivity;

/**
 * Runnable that calls CameraActivity.runShowCaptureControls for the held activity.
 */
public class CameraRefreshRunnable implements Runnable {

    public final CameraActivity activity;

    public CameraRefreshRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraActivity.runShowCaptureControls(activity);
    }

}
