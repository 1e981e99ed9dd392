/*
 * Item-click handler for MagizeActivity that uses Glide to load the clicked entry of imageAdapter
 * into imageView.
 */
package app.callback;

import android.net.Uri;

import com.bumptech.glide.Glide;
import android.support.v7.widget.RecyclerView;

import com.solmetor.rotatecamera.activity.MagizeActivity;

import common.adapter.BaseRecyclerAdapter;

public class MagizeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final MagizeActivity activity;

    public MagizeItemClickListener(MagizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, int position) {
        // Glide's into() must be called on the main thread, which is where click callbacks arrive;
        // if the item is not a Uri, the exception is printed.
        try {
            Uri item = (Uri) activity.imageAdapter.getItem(position);
            Glide.with(activity.context)
                    .load(item)
                    .into(activity.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
