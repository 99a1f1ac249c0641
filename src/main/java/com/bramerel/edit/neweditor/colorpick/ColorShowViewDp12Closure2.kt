/*
 * Returns DensityHelper.dpToPx(12f), computed again on every invoke call.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewDp12Closure2 : Function0<Float> {

    override fun invoke(): Float {
        return DensityHelper.dpToPx(12f)
    }

}
