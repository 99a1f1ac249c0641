/*
 * Keeps the first value label of a ColorFunctionView in step with its seek bar. It forwards each
 * progress change to the view's first-channel callback as a fraction.
 */
package app.dispatch;

import android.widget.SeekBar;

import me.selnotec.imaging.view.ColorFunctionView;

/** 第一个数值调整条的滑动监听器。 */
public final class FirstChannelSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ColorFunctionView view;

    public FirstChannelSeekListener(ColorFunctionView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean first) {
        final ColorFunctionView bind = view;
        bind.getBinding().firstValue.setText(String.valueOf(value));
        // Progress is divided by 100 in float arithmetic, so 50 becomes 0.5f and 100 becomes 1.0f.
        // The platform's boolean flag, named first here, is passed on unchanged.
        bind.getBlockFirst().invoke(value * 1.0f / 100, first);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
