/*
 * Runnable that, when run, asks the held BaseActivity to restart its banner through restartBanner
 * and keeps no other state.
 */
package app.callback;

import com.solmetor.rotatecamera.activity.BaseActivity;

public class BaseActivityRefreshTask implements Runnable {

    public final BaseActivity activity;

    public BaseActivityRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartBanner();
    }

}
