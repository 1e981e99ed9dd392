/*
 * Serves as the base for the app's screens, caching the context, display metrics, resources and a
 * never-null extras bundle in onCreate for subclasses to read. A save flow sets resumeScheduled;
 * the next onRestart consumes the flag and posts resumeRunnable on handler 1.5 seconds later,
 * while onDestroy marks the activity destroyed and removes that post. The loading dialog is
 * created lazily and reused, and the banner loader is destroyed whenever it is replaced and in
 * onDestroy. onResume and onPause pass the context to g.a_2.a, and requestPermissions asks for
 * permissions under request code 1.
 */
package com.solmetor.rotatecamera.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import app.callback.BaseActivityRefreshTask;
import app.dialog.LoadingDialog;

import c.h.a.a.ga;
import c.h.a.g;

import com.aod.libs.view.InterestView;

import common.banner.BannerLoader;
import common.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.R;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * handler
     */
    public final Handler handler = new Handler();
    /**
     * posted from onRestart when resumeScheduled is set
     */
    public final Runnable resumeRunnable = new BaseActivityRefreshTask(this);
    /**
     * set when a save starts, consumed in onRestart
     */
    public boolean resumeScheduled;
    /**
     * context
     */
    public Context context;
    /**
     * displayMetrics
     */
    public DisplayMetrics displayMetrics;
    /**
     * intent extras, never null after onCreate
     */
    public Bundle extras;
    /**
     * resources
     */
    public Resources resources;
    /**
     * interestView
     */
    public InterestView interestView;
    /**
     * 是否已销毁 finish()
     */
    public boolean destroyed;
    /**
     * loadingDialog
     */
    public LoadingDialog loadingDialog;
    /**
     * banner
     */
    public BannerLoader bannerLoader;

    /**
     * 取消动画
     *
     * @param animator animator
     */
    public final void cancelAnimator(final ValueAnimator animator) {
        // A null animator is ignored. Listeners are removed before cancel because cancel notifies
        // any remaining listeners of the cancel and the end; with them gone, none of their code
        // runs.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 刷新banner
     */
    public final void restartBanner() {
        // The old loader is destroyed before the field is overwritten, since afterwards onDestroy
        // could only reach the new one.
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
        bannerLoader = new BannerLoader(context, true);
        bannerLoader.load();
    }

    public void showDialog() {
        // One dialog is created on first use and reused by later calls; dismissDialog skips it
        // while it is still null.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        displayMetrics = getResources().getDisplayMetrics();
        Intent intent = getIntent();
        extras = intent.getExtras();
        // An intent without extras yields null here, so an empty Bundle takes its place and
        // subclasses can read extras without null checks.
        if (extras == null) {
            extras = new Bundle();
        }
        resources = getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super so onRestart no longer schedules a refresh; the pending refresh is
        // removed so it cannot run on a destroyed screen.
        destroyed = true;
        handler.removeCallbacks(resumeRunnable);
        dismissDialog();
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        g.a_2.a.b(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Does not call super; the results go to Utils together with an empty Object array.
        Utils.onRequestPermissionsResult(requestCode, permissions, grantResults, new Object[]{});
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (interestView != null) {
            interestView.restart();
        }
        // The flag is consumed once per save. Removing before posting keeps at most one refresh
        // pending, which then runs 1500 ms after this restart.
        if (resumeScheduled && !destroyed) {
            resumeScheduled = false;
            handler.removeCallbacks(resumeRunnable);
            handler.postDelayed(resumeRunnable, 1500L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no context the call to g.a_2.a is skipped and the message goes to ga.c instead.
        if (context == null) {
            ga.c("unexpected null context in onResume");
        } else {
            g.a_2.a.a(context);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * EasyPermissions calls this method again once every permission of request code 1 is granted.
     * Nothing happens when all are already held; otherwise the rationale, falling back to the
     * library's text when null, and the OK and Cancel labels are prepared for the request.
     */
    @AfterPermissionGranted(1)
    public void requestPermissions() {
        String[] perms = {"", "",
                "", ""};
        if (!Utils.hasPermissions(this, perms)) {
            String rationale = getString(com.solmetor.rotatecamera.R.string.permission_rationale);
            PermissionHelper h = PermissionHelper.newInstance(this);
            if (rationale == null) rationale = h.getContext().getString(R.string.rationale_ask);
            String positive = h.getContext().getString(android.R.string.ok);
            String negative = h.getContext().getString(android.R.string.cancel);

            // Each callee gets its own clone of the array, so none of them can change the list the
            // others see.
            final String[] query = perms.clone();
            // Rechecked with the helper's context: if the permissions are held by now, an
            // all-granted result of the same length is built and forwarded under code 1 as if the
            // system had answered; otherwise the helper asks with -1 and request code 1.
            if (Utils.hasPermissions(h.getContext(), query.clone())) {
                int[] results = new int[query.length];
                for (int i = 0; i < query.length; ++i) {
                    results[i] = PackageManager.PERMISSION_GRANTED;
                }
                Utils.onRequestPermissionsResult(1, query.clone(), results, new Object[]{});
            } else {
                h.requestPermissions(rationale, positive, negative, -1, 1, query.clone());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
