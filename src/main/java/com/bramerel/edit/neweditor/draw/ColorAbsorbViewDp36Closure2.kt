/*
 * Reads the view's current fields on each call: half outer width minus 1.5 color widths minus
 * stroke width, widened to Double; for example 48 − 9 − 2 = 37.
 */
package com.bramerel.edit.neweditor.draw

internal class ColorAbsorbViewDp36Closure2(private val view: ColorAbsorbView) : () -> Double {
    override fun invoke(): Double {
        return view.halfOutRectWidth - view.mColorWidth * 1.5 - view.mStrokeWidth
    }
}
