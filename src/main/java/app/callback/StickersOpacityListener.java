/*
 * Color-picker listener that stores each picked color in the activity's backgroundColor field,
 * then calls StickersCollageActivity.refreshStyle for that activity on every change the picker
 * reports.
 */
package app.callback;

import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;
import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickersOpacityListener implements OnColorChangedListener {

    public final StickersCollageActivity activity;

    public StickersOpacityListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorChanged(int color) {
        activity.backgroundColor = color;
        StickersCollageActivity.refreshStyle(activity);
    }

}
