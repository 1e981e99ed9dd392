/*
 * Runnable that passes the held MainFestActivity to the static goToMain when run.
 */
package app.callback;

import com.solmetor.rotatecamera.activity.MainFestActivity;

public class MainFestRefreshTask implements Runnable {

    public final MainFestActivity activity;

    public MainFestRefreshTask(MainFestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainFestActivity.goToMain(activity);
    }

}
