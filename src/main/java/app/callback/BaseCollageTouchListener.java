/*
 * Touch listener that consumes every touch event without acting on it, because onTouch always
 * returns true.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class BaseCollageTouchListener implements View.OnTouchListener {

    public BaseCollageTouchListener(BaseCollageActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
