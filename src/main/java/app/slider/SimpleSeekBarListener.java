/*
 * No-op SeekBar listener, so subclasses override only the callbacks they need, as
 * FilterSeekBarListener does for touch start and stop.
 */
package app.slider;

import android.widget.SeekBar;

public class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
