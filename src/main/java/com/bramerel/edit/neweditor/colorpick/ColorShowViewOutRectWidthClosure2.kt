/*
 * Returns DensityHelper.dpToPx(96f), evaluated again on each invoke call.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewOutRectWidthClosure2 : Function0<Float> {
    override fun invoke(): Float {
        return DensityHelper.dpToPx(96f)
    }

}
