/*
 * Returns DensityHelper.dpToPx(12f), recomputed by DensityHelper on each invocation.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewMStrokeRadiusClosure2 : Function0<Float> {
    override fun invoke(): Float {
        return DensityHelper.dpToPx(12f)
    }
}
