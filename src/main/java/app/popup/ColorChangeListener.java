/*
 * Forwards each color picked in a ColorPickerPopup to the background of that popup's current
 * anchor. Picks made before any anchor is set are ignored.
 */
package app.popup;

import android.view.View;

import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;

public class ColorChangeListener implements OnColorChangedListener {
    public final ColorPickerPopup picker;

    public ColorChangeListener(ColorPickerPopup colorPickerPopup) {
        this.picker = colorPickerPopup;
    }

    @Override
    public void colorChanged(int newColor) {
        View anchor = this.picker.anchor;
        if (anchor != null) {
            anchor.setBackgroundColor(newColor);
        }
    }
}
