/*
 * Runs a capture screen on a CameraView: the preview starts in onResume and stops in onPause, and
 * camera events go to CameraCallback. The shutter button calls takePicture, and
 * showCaptureControls swaps it for the retake and use buttons; static helpers expose
 * showCaptureControls and controlsTask to code outside the activity. Retake deletes the file at
 * photoPath and restarts the preview, while use returns photoPath to the caller in the result
 * intent under Constants.EXTRA_PATH. Flash and facing each toggle between two states.
 */
package com.solmetor.rotatecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.callback.CameraCallback;
import app.callback.CameraRefreshRunnable;

import com.aod.libs.view.InterestView;
import com.google.android.cameraview.CameraView;
import com.solmetor.rotatecamera.R;

import common.Constants;

import java.io.File;

public class CameraActivity extends BaseActivity {
    /**
     * cameraView
     */
    public CameraView cameraView;
    /**
     * facing
     */
    public int facing = CameraView.FACING_BACK;
    /**
     * flashMode
     */
    public int flashMode = CameraView.FLASH_OFF;
    /**
     * controlsHandler
     */
    public Handler controlsHandler = new Handler();
    /**
     * controlsTask
     */
    public final Runnable controlsTask = new CameraRefreshRunnable(this);
    /**
     * cameraCallback
     */
    public final CameraView.Callback cameraCallback = new CameraCallback(this);
    /**
     * photoPath
     */
    public String photoPath;

    /**
     * Static entry for code outside the activity to switch to the retake and use buttons.
     */
    public static void runShowCaptureControls(CameraActivity activity) {
        activity.showCaptureControls();
    }

    /**
     * Exposes controlsTask to code outside the activity.
     */
    public static Runnable getControlsTask(CameraActivity activity) {
        return activity.controlsTask;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        cameraView = (CameraView) findViewById(R.id.camera_view);
        // The callback is registered here, so it is in place before the first start in onResume.
        cameraView.addCallback(cameraCallback);
        findViewById(R.id.button_take_photo).setOnClickListener(this);
        findViewById(R.id.button_retake).setOnClickListener(this);
        findViewById(R.id.button_use_photo).setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_flash).setOnClickListener(this);
        findViewById(R.id.button_switch_camera).setOnClickListener(this);

        interestView = (InterestView) findViewById(R.id.interest_view);
        interestView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A camera that fails to open is logged rather than crashing the screen; onPause stops
            // it the same way.
            cameraView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            cameraView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.button_take_photo: {
                    cameraView.takePicture();
                    break;
                }
                case R.id.button_retake: {
                    // The file is deleted only if a path is set, then the path is cleared; the
                    // buttons return to the shutter state and the preview restarts.
                    if (!TextUtils.isEmpty(photoPath)) {
                        new File(photoPath).delete();
                        photoPath = null;
                    }
                    try {
                        findViewById(R.id.button_take_photo).setVisibility(View.VISIBLE);
                        findViewById(R.id.button_retake).setVisibility(View.GONE);
                        findViewById(R.id.button_use_photo).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraView.start();
                    break;
                }
                case R.id.camera_close: {
                    finish();
                    break;
                }
                case R.id.camera_flash: {
                    // Toggles only between off and torch; any other value goes to off. The
                    // button's activated state shows whether the light is on.
                    if (flashMode == CameraView.FLASH_OFF) {
                        flashMode = CameraView.FLASH_TORCH;
                        cameraView.setFlash(flashMode);
                    } else {
                        flashMode = CameraView.FLASH_OFF;
                        cameraView.setFlash(flashMode);
                    }
                    v.setActivated(flashMode != CameraView.FLASH_OFF);
                    break;
                }
                case R.id.button_switch_camera: {
                    // Front and back alternate; any value other than back switches to back.
                    if (facing == CameraView.FACING_BACK) {
                        facing = CameraView.FACING_FRONT;
                        cameraView.setFacing(facing);
                    } else {
                        facing = CameraView.FACING_BACK;
                        cameraView.setFacing(facing);
                    }
                    break;
                }
                case R.id.button_use_photo: {
                    // Returns RESULT_OK with the path under EXTRA_PATH, which the collage screens
                    // read for request code 2; the path is null if nothing set it.
                    Intent intent = new Intent();
                    intent.putExtra(Constants.EXTRA_PATH, photoPath);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showCaptureControls
     */
    public final void showCaptureControls() {
        // Hides the shutter and shows retake and use; a failure is logged.
        try {
            findViewById(R.id.button_take_photo).setVisibility(View.GONE);
            findViewById(R.id.button_retake).setVisibility(View.VISIBLE);
            findViewById(R.id.button_use_photo).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
