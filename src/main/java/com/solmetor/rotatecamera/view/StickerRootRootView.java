package com.solmetor.rotatecamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solmetor.rotatecamera.R;

import app.popup.StickerTouchListener;

/**
 * Layer that holds the stickers above the picture. Their frames are hidden for a save and shown
 * again by a touch on the empty area of the layer.
 */
public class StickerRootRootView extends FrameLayout {

    public StickerRootRootView(Context context) {
        super(context);
        setOnTouchListener(new StickerTouchListener(this));
    }

    public StickerRootRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new StickerTouchListener(this));
    }

    /**
     * hides the sticker frames, so they stay out of the saved picture
     */
    public void prepareForSave() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(null);
        }
    }

    /**
     * shows the sticker frames again
     */
    public void onTouchDown() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(R.drawable.bg_circle_noalpha);
        }
    }
}
