/*
 * Per-frame update listener that grows and fades the collage_pip_hint view of a
 * BaseCollageActivity, using the animator's current float value.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.view.View;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.BaseCollageActivity;

public class BaseCollageAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {

    public final BaseCollageActivity activity;

    public BaseCollageAnimatorUpdate(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // If the animated value is not a float or the view is missing, the exception is printed
        // and that frame is skipped.
        try {
            final float progress = (float) animation.getAnimatedValue();
            View hintView = activity.findViewById(R.id.collage_pip_hint);
            // Scale is three times the value and alpha is its complement; at 0.5 the hint is drawn
            // at 1.5x with alpha 0.5, and at 1.0 at 3x and fully transparent.
            hintView.setScaleX(progress * 3.0f);
            hintView.setScaleY(progress * 3.0f);
            hintView.setAlpha(1 - progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
