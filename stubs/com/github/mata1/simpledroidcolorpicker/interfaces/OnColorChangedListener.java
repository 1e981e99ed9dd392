/*
 * Stand-in for the colour picker library's listener (the library isn't served): told each colour
 * the user picks.
 */
package com.github.mata1.simpledroidcolorpicker.interfaces;

public interface OnColorChangedListener {
    void colorChanged(int color);
}
