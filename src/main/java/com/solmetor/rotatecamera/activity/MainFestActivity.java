/*
 * Splash screen that shows its layout and, one second later, runs MainFestRefreshTask on the main
 * thread through a Handler.
 */
package com.solmetor.rotatecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.solmetor.rotatecamera.R;
import app.callback.MainFestRefreshTask;

// 启动页
public class MainFestActivity extends BaseActivity {

    public final Handler splashHandler = new Handler();
    public Runnable splashRunnable = new MainFestRefreshTask(this) ;

    public static void goToMain(MainFestActivity splashActivity) {
        // finish() only schedules closing, so startActivity on the same instance still launches
        // MainActivity.
        splashActivity.finish();
        splashActivity.startActivity(new Intent(splashActivity.context, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashHandler.postDelayed(splashRunnable, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps it from running after the splash is destroyed, for
        // example when the user leaves within the first second.
        splashHandler.removeCallbacks(splashRunnable);
    }

}
