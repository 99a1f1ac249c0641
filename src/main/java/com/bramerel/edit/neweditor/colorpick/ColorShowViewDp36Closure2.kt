/*
 * Derives a Double from the view: half outer width minus 1.5 colour widths minus dp3, e.g. 48 − 9
 * − 3 = 36.
 */
package com.bramerel.edit.neweditor.colorpick

internal class ColorShowViewDp36Closure2(private val colorShowView: ColorShowView) : Function0<Double> {

    override fun invoke(): Double {
        return colorShowView.halfOutRectWidth - colorShowView.mColorWidth * 1.5 - colorShowView.dp3
    }

}
