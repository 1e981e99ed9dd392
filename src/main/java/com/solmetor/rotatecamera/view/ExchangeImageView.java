/*
 * Image view for one collage cell. It holds the cell index and item listener given by setup, and
 * shows an ActionPopup at a touch position after recording that index as the activity's
 * selectedIndex.
 */
package com.solmetor.rotatecamera.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.solmetor.rotatecamera.R;
import app.callback.StickersCollageListener;
import com.photo.app.listener.CollageItemListener;
import app.popup.ActionPopup;
import com.photo.app.touch.StickerTouchListener;

// 格子中的图片View  传入个PopupWindow
public class ExchangeImageView extends AppCompatImageView {

    public Context context;
    public Resources resources;
    public ActionPopup popupWindow;
    public CollageItemListener listener;
    public int index;
    public Activity activity;

    /**
     * Must run before showPopup, since the popup is built with this activity.
     */
    public void setup(Activity activity, int i, CollageItemListener t) {
        this.activity = activity;
        this.index = i;
        this.listener = t;
    }

    public ExchangeImageView(Context context) {
        super(context);
        this.initView();
    }

    public ExchangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ExchangeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public void showPopup(float xOff, float yOff) {
        if (this.listener != null) {
            // 记录当前选中的格子下标
            ((StickersCollageListener) listener).activity.selectedIndex = this.index;
        }

        if (this.popupWindow == null) {
            this.popupWindow = new ActionPopup(this.activity, this.context, this);
        }

        // The popup is built once and reused. X is shifted left by half of _60sdp; for example,
        // 120 px there puts the popup at 240 for a touch at 300.
        this.popupWindow.showAtLocation(this, Gravity.NO_GRAVITY,
                (int) (xOff - this.resources.getDimensionPixelSize(R.dimen._60sdp) / 2), (int) yOff);
    }

    public final void initView() {
        this.setOnTouchListener(new StickerTouchListener());
        // Context and resources are cached for showPopup.
        this.context = this.getContext();
        this.resources = this.getResources();
        // 图片缩放类型 matrix
        this.setScaleType(ImageView.ScaleType.MATRIX);
    }

}
