package app.callback;

import android.support.v7.widget.RecyclerView;

import com.solmetor.rotatecamera.activity.MagicActivity;

public class MagicItemClickListener implements c.b.a.b.a.a_2.a_3 {

    public final MagicActivity activity;

    public MagicItemClickListener(MagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.Adapter<?> parent, int position) {
        // Hands the tapped position to runLoadPipAsync; this listener does no other work.
        MagicActivity.runLoadPipAsync(activity, position);
    }

}
