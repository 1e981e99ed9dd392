/*
 * Image sticker on a circle background, moved by StickerTouchListener, that shows a RemovePopup
 * near the touch point when its position-changed callback fires.
 */
package com.solmetor.rotatecamera.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.solmetor.rotatecamera.R;
import app.slider.OnPositionChangedListener;
import app.popup.RemovePopup;
import com.photo.app.touch.StickerTouchListener;

// 贴纸View  传入个PopupWindow (图片)
public class StickerView extends AppCompatImageView implements OnPositionChangedListener {

    /**
     * Built on the first position change and reused; no activity is passed to it.
     */
    public RemovePopup popupWindow;
    public Resources resources;
    public Context context;

    public StickerView(Context context) {
        super(context);
        this.initView();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    @Override
    public void onPositionChanged(float xOff, float yOff) { // 在触摸位置上方显示弹窗
        if (popupWindow == null) {
            popupWindow = new RemovePopup(null, context, this);
        }
        // X is moved left by half of _60sdp and Y up by _80sdp, both in pixels, relative to the
        // touch point.
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, (int) (xOff - resources.getDimensionPixelSize(R.dimen._60sdp) / 2),
                (int) yOff - resources.getDimensionPixelSize(R.dimen._80sdp));
    }

    public final void initView() {
        this.setOnTouchListener(new StickerTouchListener());
        this.context = getContext();
        // Context and resources are cached here for onPositionChanged.
        this.resources = this.getResources();
        this.setBackgroundResource(R.drawable.bg_circle_noalpha);
    }

}
