/*
 * Base for the app's dialogs. It keeps the context and screen metrics, sizes its content to nearly
 * the full screen width, and refuses to show unless its context is a live activity. Subclasses
 * inflate a layout, call adjustWidth, and then pass layoutParams to setContentView.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.solmetor.rotatecamera.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    public View contentView;
    public Context context;
    /**
     * Defaults to match-parent in both directions; adjustWidth replaces it with the window's
     * attributes.
     */
    public ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
    public DisplayMetrics displayMetrics;
    @Override
    public void onClick(View view) {
    }
    public BaseDialog(Context context2) {
        super(context2, R.style.BaseDialog);
        new Handler();
        this.context = context2;
        this.displayMetrics = context2.getResources().getDisplayMetrics();
    }


    // Sets the dialog width to the screen width minus the dialog padding.
    public void adjustWidth( Context context2) {
        this.layoutParams = getWindow().getAttributes();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // For example, a 1080-pixel-wide screen with a 48-pixel padding dimension gives a width of
        // 1032.
        this.layoutParams.width = this.displayMetrics.widthPixels - context2.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
    }



    // Only shows the dialog while its activity is still alive.
    @Override
    public void show() {
        // A null context, or one that is not an Activity, means the dialog never shows.
        if (!(this.context == null || !(this.context instanceof Activity) || ((Activity)this.context).isFinishing())) {
            super.show();
        }
    }


}
