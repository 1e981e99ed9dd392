/*
 * Item-click handler for the collage sticker list: it loads the image behind the clicked position
 * into the activity, then behaves as if the save button had been pressed.
 */
package app.callback;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.solmetor.rotatecamera.R;
import com.solmetor.rotatecamera.activity.BaseCollageActivity;

import common.adapter.BaseRecyclerAdapter;

public class BaseCollageItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final BaseCollageActivity activity;

    public BaseCollageItemClickListener(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> parent, int position) {
        // If the item is not a Uri or the load throws, the exception is printed and the simulated
        // save click is skipped.
        try {
            Uri uri = (Uri) activity.stickerAdapter.getItem(position);
            activity.loadImage(uri);
            activity.onClick(activity.findViewById(R.id.sticker_collage_save));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
