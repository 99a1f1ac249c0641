/*
 * Supplies 6 dp converted to pixels, recomputed on every call.
 */
package me.selnotec.imaging.view

import utils.DensityUtils

object ColorShowViewDp6Closure2 : kotlin.jvm.functions.Function0<kotlin.Float> {
    override fun invoke() = DensityUtils.dpToPx(6f)
}
