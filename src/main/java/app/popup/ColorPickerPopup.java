/*
 * Full-width popup holding a circular color picker. Its listener repaints the anchor passed to
 * showAtAnchor.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.solmetor.rotatecamera.R;

public class ColorPickerPopup extends BasePopup {

    /**
     * Field initializers run after the BasePopup constructor, so the layout is already inflated
     * when this lookup happens.
     */
    public CircleColorPicker colorPicker = findView(R.id.circle_color_picker);

    public ColorPickerPopup(Activity activity, Context context) {
        super(activity, context, null, R.layout.dialog_collage_color_piker, ViewGroup.LayoutParams.MATCH_PARENT);
        colorPicker.setColor(Color.parseColor("#aaaaaa"));
        colorPicker.setOnColorChangedListener(new ColorChangeListener(this));
    }


    public void showAtAnchor(View anchor2) {
        // A null anchor leaves the popup hidden and keeps the previous anchor.
        if (anchor2 != null) {
            this.anchor = anchor2;
            showAtLocation(anchor2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
