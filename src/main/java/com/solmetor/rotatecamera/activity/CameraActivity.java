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
     * handler2
     */
    public Handler handler2 = new Handler();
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

    public static void runShowCaptureControls(CameraActivity activity) {
        activity.showCaptureControls();
    }

    public static Runnable getControlsTask(CameraActivity activity) {
        return activity.controlsTask;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296288);
        cameraView = (CameraView) findViewById(2131165233);
        cameraView.addCallback(cameraCallback);
        findViewById(2131165284).setOnClickListener(this);
        findViewById(2131165285).setOnClickListener(this);
        findViewById(2131165287).setOnClickListener(this);
        findViewById(2131165339).setOnClickListener(this);
        findViewById(2131165269).setOnClickListener(this);
        findViewById(2131165286).setOnClickListener(this);

        interestView = (InterestView) findViewById(2131165221);
        interestView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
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
                case 2131165284: {
                    cameraView.takePicture();
                    break;
                }
                case 2131165285: {
                    if (!TextUtils.isEmpty(photoPath)) {
                        new File(photoPath).delete();
                        photoPath = null;
                    }
                    try {
                        findViewById(2131165284).setVisibility(View.VISIBLE);
                        findViewById(2131165285).setVisibility(View.GONE);
                        findViewById(2131165287).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraView.start();
                    break;
                }
                case 2131165339: {
                    finish();
                    break;
                }
                case 2131165269: {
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
                case 2131165286: {
                    if (facing == CameraView.FACING_BACK) {
                        facing = CameraView.FACING_FRONT;
                        cameraView.setFacing(facing);
                    } else {
                        facing = CameraView.FACING_BACK;
                        cameraView.setFacing(facing);
                    }
                    break;
                }
                case 2131165287: {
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
        try {
            findViewById(2131165284).setVisibility(View.GONE);
            findViewById(2131165285).setVisibility(View.VISIBLE);
            findViewById(2131165287).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
