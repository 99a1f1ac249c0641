/*
 * Returns DensityHelper.dpToPx(6f), evaluated again each time it is invoked.
 */
package com.bramerel.edit.neweditor.colorpick

import util.DensityHelper

internal object ColorShowViewDp6Closure2 : Function0<Float> {

    override fun invoke(): Float {
        return DensityHelper.dpToPx(6f)
    }

}
