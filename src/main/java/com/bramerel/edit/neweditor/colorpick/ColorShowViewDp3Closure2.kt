/*
 * Returns DensityHelper.dpToPx(3f), computed anew by DensityHelper on each call.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewDp3Closure2 : Function0<Float> {
    override fun invoke(): Float {
        return DensityHelper.dpToPx(3f)
    }

}
