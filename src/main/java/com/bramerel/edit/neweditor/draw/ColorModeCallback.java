/*
 * Kotlin one-argument callback that forwards a picked color int to DrawingHelper.applyColorMode,
 * choosing the ColorMode from the mode given at construction. Mode 0 also makes the panel
 * interactive again and tags the color as STRAW; every other value tags it as CARD.
 */
package com.bramerel.edit.neweditor.draw;

import com.bramerel.edit.neweditor.draw.model.ColorMode;

public final class ColorModeCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final DrawingHelper helper;

    public ColorModeCallback(DrawingHelper helper, int type) {
        this.mode = type;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object obj) {
        ColorMode mode;
        int i = this.mode;
        // The argument must be an Integer; any other type throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                this.helper.setPanelInteractive(true);
                mode = ColorMode.STRAW;
                this.helper.applyColorMode(intValue, mode);
                return kotlin.Unit.INSTANCE;
            default:
                mode = ColorMode.CARD;
                this.helper.applyColorMode(intValue, mode);
                return kotlin.Unit.INSTANCE;
        }
    }
}
