/*
 * Color-picker listener that applies each picked color directly to the text color of the
 * activity's textInput and touches no other state.
 */
package app.callback;

import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;
import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class BaseCollageColorListener implements OnColorChangedListener {

    public final BaseCollageActivity activity;

    public BaseCollageColorListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void colorChanged(int color) {
        activity.textInput.setTextColor(color);
    }

}
