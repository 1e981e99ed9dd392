package app.callback;

import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickersOpacityListener implements c.f.a.a.a.a_2 {

    public final StickersCollageActivity activity;

    public StickersOpacityListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int opacity) {
        // The received int is stored in backgroundColor, and then the style is refreshed.
        activity.backgroundColor = opacity;
        StickersCollageActivity.refreshStyle(activity);
    }

}
