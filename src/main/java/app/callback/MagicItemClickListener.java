/*
 * Item-click handler that passes only the clicked position, not the adapter, to
 * MagicActivity.runLoadPipAsync for the held activity.
 */
package app.callback;

import android.support.v7.widget.RecyclerView;

import com.solmetor.rotatecamera.activity.MagicActivity;

import common.adapter.BaseRecyclerAdapter;

public class MagicItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final MagicActivity activity;

    public MagicItemClickListener(MagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, int position) {
        MagicActivity.runLoadPipAsync(activity, position);
    }

}
