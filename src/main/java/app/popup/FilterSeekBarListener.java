/*
 * Applies the filter popup's color adjustments to the anchor image view. Touching any slider first
 * caches the anchor's current bitmap as the source. Releasing a slider rebuilds that slider's
 * color matrix, chains all built matrices together, and redraws the cached source through them.
 * Because every redraw starts from the cached source, adjustments replace each other rather than
 * stacking on an already filtered image.
 */
package app.popup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.slider.SimpleSeekBarListener;

import com.solmetor.rotatecamera.R;

import common.util.Utils;

public class FilterSeekBarListener extends SimpleSeekBarListener {

    public final FilterPopup filterPopup;

    public FilterSeekBarListener(FilterPopup filterPopup) {
        super();
        this.filterPopup = filterPopup;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Caching only when empty keeps the unfiltered original, since the anchor shows filtered
        // output after the first release.
        if (this.filterPopup.anchor != null && this.filterPopup.sourceBitmap == null) {
            this.filterPopup.sourceBitmap = Utils.getBitmap((ImageView) this.filterPopup.anchor);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.filter_rotate:
                float rotation = (float) seekBar.getProgress();
                // Progress is clamped to the range -180 to 180 degrees before use.
                if (rotation > 180.0f) {
                    rotation = 180.0f;
                }
                if (rotation < -180.0f) {
                    rotation = -180.0f;
                }
                ColorMatrix newMatrix2 = new ColorMatrix();
                newMatrix2.setRotate(0, rotation);
                newMatrix2.setRotate(1, rotation);
                newMatrix2.setRotate(2, rotation);
                this.filterPopup.rotateMatrix = newMatrix2;
                break;
            case R.id.filter_scale:
                // Progress 100 gives 1.0, the identity. Progress 50 gives 0.5, halving red, green
                // and blue while alpha stays at 1.
                float scale = ((float) seekBar.getProgress()) / 100.0f;
                ColorMatrix newMatrix3 = new ColorMatrix();
                newMatrix3.setScale(scale, scale, scale, 1.0f);
                this.filterPopup.scaleMatrix = newMatrix3;
                break;
            case R.id.filter_saturation:
                // Saturation 1.0 leaves colors unchanged, and 0 gives grayscale.
                float saturation = ((float) seekBar.getProgress()) / 100.0f;
                ColorMatrix newMatrix4 = new ColorMatrix();
                newMatrix4.setSaturation(saturation);
                this.filterPopup.saturationMatrix = newMatrix4;
                break;
        }
        // Combine all adjustments and redraw the original bitmap through them.
        ColorMatrix rotateMatrix = this.filterPopup.rotateMatrix;
        ColorMatrix saturationMatrix = this.filterPopup.saturationMatrix;
        ColorMatrix scaleMatrix = this.filterPopup.scaleMatrix;
        // Matrices that are still null, from sliders never released, are skipped. With none set,
        // the identity leaves the image as it is.
        ColorMatrix matrix = new ColorMatrix();
        if (rotateMatrix != null) {
            matrix.postConcat(rotateMatrix);
        }
        if (saturationMatrix != null) {
            matrix.postConcat(saturationMatrix);
        }
        if (scaleMatrix != null) {
            matrix.postConcat(scaleMatrix);
        }
        Bitmap sourceBitmap = this.filterPopup.sourceBitmap;
        // Relies on onStartTrackingTouch having cached a source bitmap. The output is a new
        // ARGB_8888 bitmap of the same size.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);

        if (this.filterPopup.anchor != null) {
            ((ImageView) this.filterPopup.anchor).setImageBitmap(resultBitmap);
        }

    }
}
