/*
 * Stand-in for the camera view library (a device that can't be had here): a View that "opens" on
 * start, and on takePicture makes a frame of its own, a solid picture in the colour of the facing
 * (lighter with the torch on), and reports it as real JPEG bytes.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_TORCH = 3;

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        opened = true;
        invalidate();
        for (Callback callback : callbacks) callback.onCameraOpened(this);
    }

    public void stop() {
        opened = false;
        for (Callback callback : callbacks) callback.onCameraClosed(this);
    }

    public void setFacing(int facing) {
        this.facing = facing;
        invalidate();
    }

    public void setFlash(int flash) {
        this.flash = flash;
        invalidate();
    }

    /**
     * the colour of the frames: blue from the back camera, green from the front one
     */
    private int frameColor() {
        int light = flash == FLASH_TORCH ? 0x60 : 0;
        return facing == FACING_FRONT ? Color.rgb(light, 0x90 + light / 2, light) : Color.rgb(light, light, 0x90 + light / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(opened ? frameColor() : Color.BLACK);
    }

    /**
     * reports a JPEG of a frame to the callbacks; nothing while the camera is closed
     */
    public void takePicture() {
        if (!opened) return;
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 64), Math.max(getHeight(), 48), Bitmap.Config.ARGB_8888);
        frame.eraseColor(frameColor());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] data = out.toByteArray();
        for (Callback callback : new ArrayList<>(callbacks)) callback.onPictureTaken(this, data);
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
