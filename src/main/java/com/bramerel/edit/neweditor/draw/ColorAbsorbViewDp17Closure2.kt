/*
 * Stateless singleton function that returns DensityUtils.dp(17F), recomputed on every call.
 */
package com.bramerel.edit.neweditor.draw

import utils.DensityUtils

internal object ColorAbsorbViewDp17Closure2 : () -> Float {
    override fun invoke(): Float {
        return DensityUtils.dp(17F)
    }
}
