/*
 * Mirrors the second seek bar of a ColorFunctionView. Each progress change is written as text into
 * the binding's secondValue view and passed, scaled to a fraction, with the fromUser flag to the
 * second block callback.
 */
package app.imageeditor.view;

import android.widget.SeekBar;

import me.selnotec.imaging.view.ColorFunctionView;

public final class SecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorFunctionView colorView;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ColorFunctionView colorFunctionView = colorView;
        colorFunctionView.getBinding().secondValue.setText(String.valueOf(progress));
        // Divides by 100, so progress 25 gives 0.25 and progress 100 gives 1.0; progress above 100
        // yields values over 1.
        float progress2 = ((float) progress) * 1.0f / 100.0f;
        colorFunctionView.getBlockSecond().invoke(progress2, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SecondSeekBarListener(ColorFunctionView colorFunctionView) {
        this.colorView = colorFunctionView;
    }
}
