/*
 * Non-cancelable dialog that only displays the loading layout at adjusted width. It has no
 * buttons, so the code that shows it must dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.solmetor.rotatecamera.R;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_collage_loading, null);
        adjustWidth(context);
        setContentView(this.contentView, this.layoutParams);
        setCancelable(false);
    }
}
