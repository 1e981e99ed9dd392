/*
 * Moves the touched view by touch: one finger shifts its translation by the raw-screen delta, and
 * a second finger snapshots the finger line, scale and rotation so each move rescales and rotates
 * against that snapshot. The moved flag, set by a drag past the slop or by any second finger,
 * decides at ACTION_UP whether the release is a tap.
 */
package com.photo.app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.solmetor.rotatecamera.collage.Vector2D;
import com.solmetor.rotatecamera.view.ExchangeImageView;

import app.slider.OnPositionChangedListener;

/**
 * One finger drags the view, two fingers scale and rotate it. A tap without a drag opens the
 * view's popup at the touch.
 */
public class StickerTouchListener implements View.OnTouchListener {
    /**
     * a move shorter than this, in px, is still a tap
     */
    public static final float TOUCH_SLOP = 10f;

    /**
     * Raw position of the last applied drag step; it is NaN once the second finger lifts, so the
     * next move re-anchors instead of jumping.
     */
    public float lastX, lastY;
    public boolean moved;
    /**
     * the line between the two fingers when the second one went down, null with one finger
     */
    public Vector2D startVector;
    /**
     * View scale, rotation and finger distance when the pinch began; every move is measured
     * against these, not against the previous move.
     */
    public float startSpan, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    moved = true;
                    startVector = fingers(event);
                    startSpan = length(startVector);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startVector != null && event.getPointerCount() >= 2) {
                    Vector2D current = fingers(event);
                    // For example, fingers 100 px apart at scale 1 that are now 150 px apart give
                    // scale 1.5 on both axes.
                    float scale = startScale * length(current) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    Vector2D start = new Vector2D();
                    start.set(startVector.x, startVector.y);
                    // Rotation is the start rotation plus the angle from the starting finger line
                    // to the current one, so the view turns with the fingers.
                    view.setRotation(startRotation + Vector2D.angleBetween(start, current));
                } else if (startVector == null) {
                    if (Float.isNaN(lastX)) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    // Until a drag starts, a move must reach the slop: a step of (6, 8) is exactly
                    // 10 px and starts it, while (3, 4) is ignored and the next move is measured
                    // from the same start.
                    if (!moved && Math.hypot(dx, dy) < TOUCH_SLOP) break;
                    moved = true;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the drag goes on from where the remaining finger is at its next move
                if (event.getPointerCount() == 2) {
                    startVector = null;
                    lastX = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_UP:
                startVector = null;
                // No drag and no pinch means a tap: the raw release point goes to the view as a
                // position change if it takes one, else as its popup spot.
                if (!moved) {
                    if (view instanceof OnPositionChangedListener) {
                        ((OnPositionChangedListener) view).onPositionChanged(event.getRawX(), event.getRawY());
                    } else if (view instanceof ExchangeImageView) {
                        ((ExchangeImageView) view).showPopup(event.getRawX(), event.getRawY());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                startVector = null;
                break;
        }
        return true;
    }

    /**
     * the line from the first finger to the second
     */
    public static Vector2D fingers(MotionEvent event) {
        Vector2D vector = new Vector2D();
        vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        return vector;
    }

    public static float length(Vector2D vector) {
        return (float) Math.hypot(vector.x, vector.y);
    }
}
