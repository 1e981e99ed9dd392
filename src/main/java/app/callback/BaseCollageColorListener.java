package app.callback;

import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class BaseCollageColorListener implements c.f.a.a.a.a_2 {

    public final BaseCollageActivity activity;

    public BaseCollageColorListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        // The picked colour goes to the text input only and applies at once.
        activity.textInput.setTextColor(color);
    }

}
