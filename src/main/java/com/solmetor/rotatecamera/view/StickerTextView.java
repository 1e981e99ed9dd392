/*
 * Text sticker: a centered text view on a circle background, moved by StickerTouchListener, that
 * shows a RemovePopup near the touch point whenever its position-changed callback fires.
 */
package com.solmetor.rotatecamera.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.solmetor.rotatecamera.R;
import app.slider.OnPositionChangedListener;
import app.popup.RemovePopup;
import com.photo.app.touch.StickerTouchListener;

// 贴纸View  传入个PopupWindow (文字)
public class StickerTextView extends AppCompatTextView implements OnPositionChangedListener {

    public RemovePopup popupWindow;
    public Resources resources;
    public Context context;

    public StickerTextView(Context context) {
        // Passing textViewStyle as the default style keeps the standard text appearance, as the
        // platform TextView does for these constructors.
        super(context, null, android.R.attr.textViewStyle);
        this.initView();
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.initView();
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    @Override
    public void onPositionChanged(float xOff, float yOff) { // 在触摸位置上方显示弹窗
        // The popup is created on the first call and reused after.
        if (popupWindow == null) {
            popupWindow = new RemovePopup(null, context, this);
        }
        // Example: with _60sdp at 120 px and _80sdp at 160 px, a touch at (300, 500) places the
        // popup at (240, 340).
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, (int) (xOff - resources.getDimensionPixelSize(R.dimen._60sdp) / 2),
                (int) yOff - resources.getDimensionPixelSize(R.dimen._80sdp));
    }

    public final void initView() {
        this.setOnTouchListener(new StickerTouchListener());
        this.context = getContext();
        // Cached for onPositionChanged.
        this.resources = this.getResources();
        this.setBackgroundResource(R.drawable.bg_circle_noalpha);
        // The text size 16 is in sp.
        this.setGravity(Gravity.CENTER);
        this.setTextSize(16.0F);
    }

}
