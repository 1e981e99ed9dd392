/*
 * Runnable that hides the includeAdmob view of a BaseCollageActivity with GONE, so the view also
 * gives up its layout space; because it touches a view, it must run on the UI thread.
 */
package app.callback;

import android.view.View;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class HideViewRunnable implements Runnable {

    public final BaseCollageActivity activity;

    public HideViewRunnable(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View view = activity.findViewById(R.id.includeAdmob);
        view.setVisibility(View.GONE);
    }

}
