package app.callback;

import a.b.d.e.a.q;

import com.solmetor.rotatecamera.R;

public class FinishActivityRunnable implements Runnable {

    public final SaveAndFinishRunnable owner;

    public FinishActivityRunnable(SaveAndFinishRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs after the save attempt whether or not writing succeeded.
        q.f(R.string.save_photo_message_success);
        owner.owner.activity.finish();
    }

}
