package app.callback;

import android.support.v7.widget.RecyclerView;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.StickersCollageActivity;

public class StickersSelectListener implements c.b.a.b.a.a_2.a_3 {

    public final StickersCollageActivity activity;

    public StickersSelectListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.Adapter<?> parent, int position) {
        c.b.a.b.a.a_2 adapter = activity.adapter;
        int selected = adapter.f;
        // -1 means that no item is selected
        StickersCollageActivity.applyLayout(activity,
                ((Integer) (selected == -1 ? null : adapter.getItem(selected))).intValue());
        // This reuses the save button's click handler, so picking a layout follows the same path
        // as tapping save.
        activity.onClick(activity.findViewById(R.id.sticker_collage_save));
    }

}
