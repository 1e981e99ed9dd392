/*
 * Handles the answer to the confirm dialog of a BaseCollageActivity: yes starts a background save
 * through SaveAndFinishRunnable, and no closes the activity without saving.
 */
package app.callback;

import app.dialog.ConfirmDialog;

import com.solmetor.rotatecamera.activity.BaseCollageActivity;

import common.Constants;

public class BaseCollageDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final BaseCollageActivity activity;

    public BaseCollageDialogCallback(final BaseCollageActivity activity) {
        this.activity = activity;
    }

    public void onConfirm(boolean confirm) {
        if (confirm) {
            activity.showDialog();
            // The sticker root is prepared on the calling thread before the save task is
            // submitted, and the task's future is kept in saveFuture.
            activity.stickerRoot.prepareForSave();
            activity.saveFuture = Constants.EXECUTOR.submit(new SaveAndFinishRunnable(this));
        } else {
            activity.finish();
        }
    }

}
