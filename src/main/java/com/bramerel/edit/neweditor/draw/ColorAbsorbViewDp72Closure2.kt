/*
 * Reads the view's current fields on each call: outer width minus three color widths and two
 * stroke widths; for example 96 − 18 − 4 = 74.
 */
package com.bramerel.edit.neweditor.draw

internal class ColorAbsorbViewDp72Closure2(private val view: ColorAbsorbView) : () -> Float {
    override fun invoke(): Float {
        return view.outRectWidth - view.mColorWidth * 3 - view.mStrokeWidth * 2
    }
}
