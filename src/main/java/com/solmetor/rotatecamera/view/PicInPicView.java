/*
 * Fills the view with a single paint whose shader stacks a center-cropped photo, a matte and a
 * frame, each mapped onto a square as wide as the screen. setImage, setFrame and onMeasure all
 * call updateShader, which does nothing until all three bitmaps are set, so they may arrive in any
 * order. Until then onDraw paints plain white, and before the first measure it paints nothing.
 */
package com.solmetor.rotatecamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Draws one rectangle filled by a shader that combines image, matte and frame.
 */
public class PicInPicView extends View {

    public Bitmap imageBitmap, matteBitmap, frameBitmap;
    public DisplayMetrics displayMetrics;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False until onMeasure runs; onDraw skips drawing while it is false.
     */
    public boolean isMeasured;
    /**
     * Target square size for the shaders, taken from the screen width rather than from the measure
     * specs.
     */
    public int viewWidth;
    public int viewHeight;

    public PicInPicView(Context context) {
        super(context);
        // With a software layer, the composed shader is drawn by the software renderer instead of
        // hardware acceleration.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        // White is what shows before a shader is set.
        this.paint.setColor(Color.WHITE);
        this.displayMetrics = this.getResources().getDisplayMetrics();
    }

    public PicInPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.paint.setColor(Color.WHITE);
        this.displayMetrics = this.getResources().getDisplayMetrics();
    }

    public PicInPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.paint.setColor(Color.WHITE);
        this.displayMetrics = this.getResources().getDisplayMetrics();
    }

    public final void setImage(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
        this.updateShader();
    }

    public final void setFrame(Bitmap matteBitmap, Bitmap frameBitmap) {
        this.matteBitmap = matteBitmap;
        this.frameBitmap = frameBitmap;
        this.updateShader();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.isMeasured) {
            // The rect uses the real view bounds, while the shaders cover only the screen-width
            // square; CLAMP repeats edge pixels beyond it.
            canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.isMeasured = true;
        this.viewWidth = this.displayMetrics.widthPixels;
        // Height equals width, so the target is always square.
        this.viewHeight = this.viewWidth;
        // Bitmaps set before the first measure were scaled to a zero size; rebuild with this one.
        this.updateShader();
    }

    public final Matrix createScaleMatrix(int bmpWidth, int bmpHeight) {
        Matrix matrix = new Matrix();
        // Each axis is stretched on its own, so the aspect ratio is not kept. Example: a 540 × 720
        // bitmap in a 1080 square is scaled 2 × 1.5.
        float scaleX = (float) this.viewWidth * 1.0F / (float) bmpWidth;
        float scaleY = (float) this.viewHeight * 1.0F / (float) bmpHeight;
        matrix.setScale(scaleX, scaleY);
        return matrix;
    }

    public final void updateShader() {
        // Any null bitmap leaves the previous shader on the paint.
        if (this.frameBitmap != null && this.matteBitmap != null && this.imageBitmap != null) {
            BitmapShader matteShader = new BitmapShader(this.matteBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            matteShader.setLocalMatrix(this.createScaleMatrix(this.matteBitmap.getWidth(),
                    this.matteBitmap.getHeight()));
            BitmapShader imageShader = new BitmapShader(this.imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            int dWidth = this.imageBitmap.getWidth();
            int dHeight = this.imageBitmap.getHeight();
            float scale = 0.0F;
            float dx = 0.0F;
            float dy = 0.0F;
            Matrix matrix = new Matrix();
            // 图片按 centerCrop 方式缩放并居中
            if (dWidth * this.viewHeight > this.viewWidth * dHeight) {
                scale = (float) this.viewHeight / (float) dHeight;
                dx = ((float) this.viewWidth - (float) dWidth * scale) * 0.5F;
            } else {
                scale = (float) this.viewWidth / (float) dWidth;
                dy = ((float) this.viewHeight - (float) dHeight * scale) * 0.5F;
            }

            matrix.setScale(scale, scale);
            // postTranslate applies the offset after scaling, so dx and dy are in view pixels;
            // they are rounded to whole pixels.
            matrix.postTranslate((float) Math.round(dx), (float) Math.round(dy));
            imageShader.setLocalMatrix(matrix);
            BitmapShader frameShader = new BitmapShader(this.frameBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            frameShader.setLocalMatrix(this.createScaleMatrix(this.frameBitmap.getWidth(),
                    this.frameBitmap.getHeight()));
            // XOR keeps each layer only where the other is transparent, so the image shows where
            // the matte is clear. The frame is then drawn over both.
            Shader composeShader = new ComposeShader(imageShader, matteShader, PorterDuff.Mode.XOR);
            composeShader = new ComposeShader(composeShader, frameShader, PorterDuff.Mode.SRC_OVER);
            this.paint.setShader(composeShader);
            // postInvalidate schedules a redraw and may be called from any thread.
            this.postInvalidate();
        }
    }

}
