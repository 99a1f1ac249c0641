/*
 * Supplies 48 dp in pixels, half of ColorShowViewOutRectWidthClosure2's 96 dp.
 */
package me.selnotec.imaging.view

import utils.DensityUtils

object ColorShowViewHalfOutRectWidthClosure2 : kotlin.jvm.functions.Function0<kotlin.Float> {
    override fun invoke() = DensityUtils.dpToPx(48f)
}
