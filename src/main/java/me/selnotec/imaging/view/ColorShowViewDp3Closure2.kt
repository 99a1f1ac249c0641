/*
 * Supplies 3 dp converted to pixels, recomputed on every call.
 */
package me.selnotec.imaging.view

import utils.DensityUtils

object ColorShowViewDp3Closure2 : kotlin.jvm.functions.Function0<kotlin.Float> {
    override fun invoke() = DensityUtils.dpToPx(3f)
}
