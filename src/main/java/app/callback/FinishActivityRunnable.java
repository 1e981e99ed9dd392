/*
 * Last UI step of the save-and-finish chain: it shows the success toast, then finishes the
 * activity reached through SaveAndFinishRunnable and its dialog callback.
 */
package app.callback;

import com.solmetor.rotatecamera.R;

import common.util.Utils;

public class FinishActivityRunnable implements Runnable {

    public final SaveAndFinishRunnable owner;

    public FinishActivityRunnable(SaveAndFinishRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Utils.toast(R.string.save_photo_message_success);
        owner.owner.activity.finish();
    }

}
