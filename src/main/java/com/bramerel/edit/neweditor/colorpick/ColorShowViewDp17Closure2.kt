/*
 * Returns DensityHelper.dpToPx(17f), recomputed through DensityHelper on each invoke.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewDp17Closure2 : Function0<Float> {
    override fun invoke(): Float {
        return DensityHelper.dpToPx(17f)
    }

}
