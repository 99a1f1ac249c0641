/*
 * Returns DensityHelper.dpToPx(48f), the dp input being half the 96 dp outer-width supplier's
 * input.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewHalfOutRectWidthClosure2 : Function0<Float> {
    override fun invoke(): Float {
        return DensityHelper.dpToPx(48f)
    }

}
