/*
 * Home screen with three entries, each opening a separate editor activity: collage, mirror and
 * grid. Back must be pressed twice within 1.5 s to close the screen, and permissions are requested
 * on every start.
 */
package com.solmetor.rotatecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.aod.libs.view.InterestView;
import com.solmetor.rotatecamera.R;

import common.util.Utils;

public class MainActivity extends BaseActivity {

    /**
     * Time in ms of the last back press that showed the exit toast. It is 0 until then, so the
     * first press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_collage:
                startActivity(new Intent(context, StickersCollageActivity.class));
                // Flag inherited from BaseActivity, set only when an editor was launched from
                // here.
                resumeScheduled = true;
                break;
            case R.id.ll_main_mirror:
                startActivity(new Intent(context, MagicActivity.class));
                resumeScheduled = true;
                break;
            case R.id.ll_main_grid:
                startActivity(new Intent(context, MagizeActivity.class));
                resumeScheduled = true;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.ll_main_collage).setOnClickListener(this);
        findViewById(R.id.ll_main_mirror).setOnClickListener(this);
        findViewById(R.id.ll_main_grid).setOnClickListener(this);

        interestView = (InterestView) findViewById(R.id.interest_view);
        interestView.init();
    }

    // 回退键点击监听：1.5 秒内连按两次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // A repeat count of 0 skips auto-repeats from a held key. Example: presses at t and t+1200
        // ms finish the screen; a press at t+1600 resets the time and shows the toast again.
        // Returning true keeps the default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Utils.toast(R.string.toast_exit);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including a return from an editor, not only at creation.
        requestPermissions();
    }
}
