/*
 * Tells the sticker root view whenever a touch starts on the view this listener is attached to.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

import com.solmetor.rotatecamera.view.StickerRootRootView;

public class StickerTouchListener implements View.OnTouchListener {
    public final StickerRootRootView rootView;

    public StickerTouchListener(StickerRootRootView stickerRootRootView) {
        this.rootView = stickerRootRootView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the down event notifies the root view.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.rootView.onTouchDown();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
