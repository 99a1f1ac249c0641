/*
 * Mirrors the first-channel listener for the second value label. Each progress change updates that
 * label and is passed to the view's second callback as a fraction.
 */
package app.dispatch;

import android.widget.SeekBar;

import me.selnotec.imaging.view.ColorFunctionView;

/** 第二个数值调整条的滑动监听器。 */
public final class SecondChannelSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ColorFunctionView view;

    public SecondChannelSeekListener(ColorFunctionView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean first) {
        final ColorFunctionView bind = view;
        bind.getBinding().secondValue.setText(String.valueOf(value));
        // The value is scaled by 1/100, so a progress of 25 is passed as 0.25f, together with the
        // platform's boolean flag.
        bind.getBlockSecond().invoke(value * 1.0f / 100, first);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
