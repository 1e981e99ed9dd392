package app.popup;

import android.view.View;

public class ColorChangeListener implements c.f.a.a.a.a_2 {
    public final ColorPickerPopup picker;

    public ColorChangeListener(ColorPickerPopup colorPickerPopup) {
        this.picker = colorPickerPopup;
    }

    /**
     * Paints the popup's current anchor with each new color. Nothing happens while no anchor is
     * set.
     */
    @Override
    public void a(int newColor) {
        View anchor = this.picker.anchor;
        if (anchor != null) {
            anchor.setBackgroundColor(newColor);
        }
    }
}
