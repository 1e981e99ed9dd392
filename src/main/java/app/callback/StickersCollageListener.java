/*
 * Holds a StickersCollageActivity as a CollageItemListener; the class declares no methods of its
 * own.
 */
package app.callback;

import com.photo.app.listener.CollageItemListener;

import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickersCollageListener implements CollageItemListener {

    public final StickersCollageActivity activity;

    public StickersCollageListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

}
