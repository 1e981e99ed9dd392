/*
 * Seek bar listener that copies each progress value into the activity's padding and calls
 * refreshStyle; fromUser is not checked, so both user drags and programmatic changes do this.
 */
package app.callback;

import android.widget.SeekBar;

import app.slider.SimpleSeekBarListener;

import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickersSeekBarListener extends SimpleSeekBarListener {

    public final StickersCollageActivity activity;

    public StickersSeekBarListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.padding = progress;
        StickersCollageActivity.refreshStyle(activity);
    }

}
