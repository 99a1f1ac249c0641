/*
 * Stateless singleton function that returns DensityUtils.dp(48F), recomputed on every call.
 */
package com.bramerel.edit.neweditor.draw

import utils.DensityUtils

internal object ColorAbsorbViewHalfOutRectWidthClosure2 : () -> Float {
    override fun invoke(): Float {
        return DensityUtils.dp(48F)
    }
}
