/*
 * Supplies 96 dp in pixels, twice the half-width supplier's 48 dp.
 */
package me.selnotec.imaging.view

import utils.DensityUtils

object ColorShowViewOutRectWidthClosure2 : kotlin.jvm.functions.Function0<kotlin.Float> {
    override fun invoke() = DensityUtils.dpToPx(96f)
}
