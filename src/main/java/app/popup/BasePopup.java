/*
 * Common setup for the app's popups. Each one inflates its layout, keeps the activity, context and
 * anchor view for subclasses, and acts as its own click listener. Both constructors pass a null
 * content view to PopupWindow and then let init install the real one.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup extends PopupWindow implements View.OnClickListener {

    public Activity activity;
    public Context context;
    public LayoutInflater inflater;
    public View contentView;
    public View anchor;

    @Override
    public void onClick(View view) {
    }

    public BasePopup(Activity activity2, Context context2, View anchor2, int layoutId) {
        // true makes the popup focusable.
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        init(activity2, context2, anchor2, layoutId);
    }

    public BasePopup(Activity activity2, Context context2, View anchor2, int layoutId, int width) {
        super(null, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        init(activity2, context2, anchor2, layoutId);
    }

    /**
     * Only valid after init has inflated contentView. The result is cast to whatever view type the
     * caller assigns it to.
     */
    public <T extends View> T findView(int viewId) {
        return this.contentView.findViewById(viewId);
    }


    public final void init(Activity activity2, Context context2, View anchor2, int layoutId) {
        this.context = context2;
        this.activity = activity2;
        this.anchor = anchor2;
        this.inflater = LayoutInflater.from(this.context);
        this.contentView = this.inflater.inflate(layoutId, null);
        setContentView(this.contentView);
        setOutsideTouchable(true);
        // An empty background together with outside touching lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable());
    }
}
