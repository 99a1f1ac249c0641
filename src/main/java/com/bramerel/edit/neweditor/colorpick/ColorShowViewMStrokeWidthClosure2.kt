/*
 * Returns DensityHelper.dpToPx(2f), computed by DensityHelper on every call.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewMStrokeWidthClosure2 : Function0<Float> {

    override fun invoke(): Float {
        return DensityHelper.dpToPx(2f)
    }

}
