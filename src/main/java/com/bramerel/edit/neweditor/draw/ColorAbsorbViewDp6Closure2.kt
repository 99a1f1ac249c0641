/*
 * Stateless singleton function that returns DensityUtils.dp(6F), recomputed on every call.
 */
package com.bramerel.edit.neweditor.draw

import utils.DensityUtils

internal object ColorAbsorbViewDp6Closure2 : () -> Float {
    override fun invoke(): Float {
        return DensityUtils.dp(6F)
    }
}
