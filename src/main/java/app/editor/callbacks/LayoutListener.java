/*
 * One-shot global-layout callback that positions both picker thumbs once the views are measured,
 * then unregisters itself so later layout passes do not move them again.
 */
package app.editor.callbacks;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;

import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPickerKotlin picker;
    public final ColorPickerView owner;

    public LayoutListener(ColorPickerKotlin picker, ColorPickerView owner) {
        this.picker = picker;
        this.owner = owner;
    }

    @Override
    @TargetApi(16)
    public final void onGlobalLayout() {
        int defaultValue = ColorPickerView.DEFAULT_VALUE;
        ColorPickerView view = picker;
        view.updateHueThumb();
        view.updateSatValThumb();
        // Removing a global layout listener needs API level 16, hence the target annotation.
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
