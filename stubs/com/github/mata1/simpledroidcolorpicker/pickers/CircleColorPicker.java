/*
 * Stand-in for the colour picker library's circle picker (the library isn't served): a hue ring;
 * a touch picks the colour under the finger and tells the listener.
 */
package com.github.mata1.simpledroidcolorpicker.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;

public class CircleColorPicker extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint picked = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;
    private int color = Color.RED;

    public CircleColorPicker(Context context) {
        super(context);
    }

    public CircleColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(radius / 3);
        ring.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, radius * 5 / 6, ring);
        picked.setColor(color);
        canvas.drawCircle(cx, cy, radius / 3, picked);
    }

    /**
     * the hue at the angle of the touch around the centre, full saturation and value
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            float hue = (float) ((angle + 360) % 360);
            setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
            if (listener != null) listener.colorChanged(color);
        }
        return true;
    }
}
