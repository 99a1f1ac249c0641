/*
 * Supplies 12 dp in pixels, equal to ColorShowViewDp12Closure2's result.
 */
package me.selnotec.imaging.view

import utils.DensityUtils

object ColorShowViewMStrokeRadiusClosure2 : kotlin.jvm.functions.Function0<kotlin.Float> {
    override fun invoke() = DensityUtils.dpToPx(12f)
}
