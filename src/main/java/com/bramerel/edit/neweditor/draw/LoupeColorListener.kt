package com.bramerel.edit.neweditor.draw

import android.graphics.Color
import fade.FadeView

/**
 * Listener of the drawing tool's [ColorPickerLoupe]: while the finger moves, each sampled color
 * goes to the loupe's paint settings; when the finger lifts, the picked color is handed to the
 * loupe's color-mode callback. A fully transparent pixel is passed on as -1000000 (no color), any
 * other color fully opaque. Every callback drops the loupe's pending redraw.
 */
class LoupeColorListener(private val loupe: ColorPickerLoupe) : FadeView.FadeListener {

    override fun onFadeStart(color: Int) {
        loupe.paintSettings.invoke(pickedColor(color))
        loupe.removeCallbacks(loupe.pendingRunnable)
    }

    override fun onFadeStep(alpha: Int) {
        loupe.callback.invoke(pickedColor(alpha))
        loupe.removeCallbacks(loupe.pendingRunnable)
    }

    override fun onFadeEnd() {
        loupe.removeCallbacks(loupe.pendingRunnable)
    }

    private fun pickedColor(color: Int): Int =
        if (Color.alpha(color) == 0) -1000000 else color or 0xFF000000.toInt()
}
