/*
 * UI-thread end of ImageSaveRunnable that dismisses the activity's progress dialog once the save
 * attempt is over.
 */
package app.callback;

public class ImageSaveFinishRunnable implements Runnable {

    public final ImageSaveRunnable saver;

    public ImageSaveFinishRunnable(ImageSaveRunnable saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.activity.dismissDialog();
    }

}
