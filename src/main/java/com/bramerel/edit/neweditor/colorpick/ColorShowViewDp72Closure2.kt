/*
 * Derives outer width minus three colour widths and two dp3 gaps, e.g. 96 − 18 − 6 = 72.
 */
package com.bramerel.edit.neweditor.colorpick

internal class ColorShowViewDp72Closure2(private val colorShowView: ColorShowView) : Function0<Float> {

    override fun invoke(): Float {
        return colorShowView.outRectWidth - colorShowView.mColorWidth * 3 - colorShowView.dp3 * 2
    }
}
