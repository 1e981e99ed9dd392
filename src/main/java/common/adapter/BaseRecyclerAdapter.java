/*
 * Generic RecyclerView adapter over a list of Object items: each row is a frame holding one
 * ImageView, coloured when isMarked says so. A click on a frame finds its position through the
 * holder stored as the frame's tag, calls select, redraws every row and then tells
 * itemClickListener. Subclasses change the look through bind and the marking through isMarked and
 * select.
 */
package common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the image lists: each item is an image in a frame, the selected one (selectedPosition) is
 * marked, and a tap selects the item and tells itemClickListener.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
    public final List<Object> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * selected position, -1 none
     */
    public int selectedPosition = -1;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void add(Object item) {
        items.add(item);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        // Row height is a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // The 6 px padding lets the marked background colour show as a border around the image.
        frame.setPadding(6, 6, 6, 6);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(this);
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is stored on the frame here so onClick can find the row's current adapter
        // position.
        holder.itemView.setTag(holder);
        holder.itemView.setBackgroundColor(isMarked(position) ? Color.parseColor("#ff9800") : Color.TRANSPARENT);
        bind((ImageView) ((ViewGroup) holder.itemView).getChildAt(0), getItem(position));
    }

    public boolean isMarked(int position) {
        return position == selectedPosition;
    }

    /**
     * shows the item, an image Uri, in the image view
     */
    public void bind(ImageView image, Object item) {
        Glide.with(context).load((Uri) item).into(image);
    }

    @Override
    public void onClick(View v) {
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        // NO_POSITION comes back when the row was removed or the data changed and is not laid out
        // yet; such a click is dropped.
        if (position == RecyclerView.NO_POSITION) return;
        select(position);
        // Every row is rebound so the previous mark is cleared, and the listener sees the new
        // selection already in place.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, position);
        }
    }

    /**
     * marks the tapped item as the selected one
     */
    public void select(int position) {
        selectedPosition = position;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> parent, int position);
    }
}
