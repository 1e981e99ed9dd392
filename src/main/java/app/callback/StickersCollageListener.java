package app.callback;

import app.slider.SliderListener;

import com.solmetor.rotatecamera.activity.StickersCollageActivity;

/**
 * Holds the activity; this class declares no callback methods of its own.
 */
public class StickersCollageListener implements SliderListener {

    public final StickersCollageActivity activity;

    public StickersCollageListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

}
