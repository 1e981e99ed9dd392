/*
 * Modal yes/no dialog. Either button reports the choice through the callback and then closes the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.callback.BaseCollageDialogCallback;

import com.solmetor.rotatecamera.R;

public class ConfirmDialog extends BaseDialog {

    public ConfirmCallback callback;


    public ConfirmDialog( Context context, ConfirmCallback confirmCallback) {
        super(context);
        this.callback = confirmCallback;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        adjustWidth(context);
        setContentView(this.contentView, this.layoutParams);
        // Back presses and outside taps cannot close it, so one of the two buttons must be used.
        setCancelable(false);

        findViewById(R.id.dialog_confirm_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_confirm_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_cancel:
                ((BaseCollageDialogCallback) this.callback).onConfirm(false);
                break;
            case R.id.dialog_confirm_ok:
                ((BaseCollageDialogCallback) this.callback).onConfirm(true);
                break;
        }
        // Runs after the switch for any click, so the dialog closes once the callback has been
        // told the choice.
        dismiss();
    }


    public interface ConfirmCallback {
    }
}
