/*
 * Stateless singleton function that returns DensityUtils.dp(96f), recomputed on every call.
 */
package com.bramerel.edit.neweditor.draw

import utils.DensityUtils

internal object ColorAbsorbViewOutRectWidthClosure2 : () -> Float {
    override fun invoke(): Float {
        return DensityUtils.dp(96f)
    }
}
