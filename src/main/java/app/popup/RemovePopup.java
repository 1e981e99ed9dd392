/*
 * One-button popup that deletes its anchor view from the layout when tapped.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmetor.rotatecamera.R;

public class RemovePopup extends BasePopup {
    public RemovePopup(Activity activity,Context context, View view) {
        super(activity, context, view, R.layout.popup_collage_remove);
        findView(R.id.popup_remove).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_remove:
                // Closes first, then detaches the anchor. An anchor without a parent is left in
                // place and nothing else happens.
                dismiss();
                if (this.anchor != null) {
                    ViewGroup viewGroup = (ViewGroup) this.anchor.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(this.anchor);
                        break;
                    }
                }
                break;
        }
    }
}
