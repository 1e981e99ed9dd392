/*
 * Full-width popup with three sliders for hue rotation, color scale and saturation. All three are
 * driven by one shared FilterSeekBarListener that reads and writes this popup's fields.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.widget.SeekBar;

import app.slider.SimpleSeekBarListener;

import com.solmetor.rotatecamera.R;

public class FilterPopup extends BasePopup {

    /**
     * Untouched copy of the anchor's image that the filters are drawn from. It is null until the
     * first drag, and again after a new gallery image is chosen.
     */
    public Bitmap sourceBitmap;
    public SimpleSeekBarListener seekListener = new FilterSeekBarListener(this);
    /**
     * Each matrix stays null until its slider is first released.
     */
    public ColorMatrix rotateMatrix;
    public ColorMatrix scaleMatrix;
    public ColorMatrix saturationMatrix;
    public SeekBar rotateSeekBar = findView(R.id.filter_rotate);
    public SeekBar scaleSeekBar;
    public SeekBar saturationSeekBar;




    public FilterPopup(Activity activity, Context context, View view) {
        super(activity, context, view, R.layout.popup_collage_filter, -1);
        rotateSeekBar.setOnSeekBarChangeListener(seekListener);
        scaleSeekBar = findView(R.id.filter_scale);
        this.scaleSeekBar.setOnSeekBarChangeListener(this.seekListener);
        saturationSeekBar = findView(R.id.filter_saturation);
        saturationSeekBar.setOnSeekBarChangeListener(this.seekListener);
    }



}
