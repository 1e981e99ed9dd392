/*
 * Callback that receives a new x and y position as floats.
 */
package app.slider;

public interface OnPositionChangedListener {
    void onPositionChanged(float x, float y);
}
