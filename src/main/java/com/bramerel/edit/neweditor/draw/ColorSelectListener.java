/*
 * Bridges ColorPicker events to a ColorPickerLoupe. Moving the picker previews each color through
 * the loupe's config callback and posts its pending runnable one second later, while a final pick
 * or a cancel removes that runnable. A picked color goes to paintSettings made fully opaque. A
 * fully transparent color is replaced by a fixed value in both the move and pick paths.
 */
package com.bramerel.edit.neweditor.draw;

import android.graphics.Color;

import colorpicker.ColorPicker;

import me.selnotec.imaging.s_2;

public final class ColorSelectListener implements ColorPicker.OnColorPickListener {
    public final ColorPickerLoupe view;

    public ColorSelectListener(ColorPickerLoupe loupe) {
        this.view = loupe;
    }

    @Override
    public final void onColorPicked(int color) {
        ColorPickerLoupe loupe = this.view;
        if (Color.alpha(color) == 0) {
            int i = s_2.a;
            loupe.paintSettings.invoke(-1000000);
        } else {
            // OR-ing with -16777216 (0xFF000000) sets the alpha byte to 255, so a semi-transparent
            // pick becomes opaque and keeps its RGB.
            loupe.paintSettings.invoke(-16777216 | color);
        }
        loupe.removeCallbacks(loupe.pendingRunnable);
    }

    @Override
    public final void onPickCanceled() {
        ColorPickerLoupe loupe = this.view;
        loupe.removeCallbacks(loupe.pendingRunnable);
    }

    @Override
    public final void onColorMoving(int color) {
        ColorPickerLoupe loupe = this.view;
        loupe.removeCallbacks(loupe.pendingRunnable);
        if (Color.alpha(color) == 0) {
            int i = s_2.a;
            loupe.config.invoke(-1000000);
        } else {
            loupe.config.invoke(color);
        }
        // The runnable is removed and then posted again, so each move pushes it back by a full
        // second.
        loupe.postDelayed(loupe.pendingRunnable, 1000L);
    }
}
