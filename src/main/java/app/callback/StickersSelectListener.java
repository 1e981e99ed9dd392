/*
 * Item-click handler that applies the layout of the adapter's currently selected item, which is
 * not necessarily the clicked position, and then behaves as if the save button had been pressed.
 */
package app.callback;

import android.support.v7.widget.RecyclerView;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.StickersCollageActivity;

import common.adapter.BaseRecyclerAdapter;

public class StickersSelectListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final StickersCollageActivity activity;

    public StickersSelectListener(StickersCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, int position) {
        BaseRecyclerAdapter adapter = activity.adapter;
        int selected = adapter.selectedPosition;
        // -1 means that no item is selected
        StickersCollageActivity.applyLayout(activity,
                ((Integer) (selected == -1 ? null : adapter.getItem(selected))).intValue());
        activity.onClick(activity.findViewById(R.id.sticker_collage_save));
    }

}
