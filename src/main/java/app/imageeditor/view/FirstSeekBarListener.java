/*
 * Mirrors the first seek bar of a ColorFunctionView. Each progress change is written as text into
 * the binding's firstValue view and passed, scaled to a fraction, with the fromUser flag to the
 * first block callback.
 */
package app.imageeditor.view;

import android.widget.SeekBar;

import me.selnotec.imaging.view.ColorFunctionView;

public final class FirstSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final ColorFunctionView colorView;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ColorFunctionView colorFunctionView = colorView;
        colorFunctionView.getBinding().firstValue.setText(String.valueOf(progress));

        // Divides by 100, so progress 50 gives 0.5 and progress 100 gives 1.0; progress above 100
        // yields values over 1.
        float progress2 = ((float) progress) * 1.0f / 100.0f;
        colorFunctionView.getBlockFirst().invoke(progress2, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public FirstSeekBarListener(ColorFunctionView colorFunctionView) {
        this.colorView = colorFunctionView;
    }
}
