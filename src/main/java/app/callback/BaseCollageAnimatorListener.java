/*
 * Animation listener for a BaseCollageActivity: each time an animation starts it flips the
 * visibility of the collage_pip_zoom view, and each time one ends it starts the activity's
 * hintAnimator again after a 1500 ms delay.
 */
package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class BaseCollageAnimatorListener extends AnimatorListenerAdapter {

    public final BaseCollageActivity activity;

    public BaseCollageAnimatorListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        final View view = activity.findViewById(R.id.collage_pip_zoom);
        // The view's visibility is toggled rather than set, so two starts in a row bring it back
        // to its earlier state.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The delay is set before start() so it applies to this run, and it stays on the animator
        // for later starts.
        activity.hintAnimator.setStartDelay(1500);
        activity.hintAnimator.start();
    }

}
