/*
 * Keeps the curve point label in step with the curve helper's point and visibility flows.
 */
package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.biz.setViewVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class EditorActivitySetViewsClosure21(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {

        // Runs once both flows have emitted, then again whenever either one changes.
        combine(
            activity.curveHelper.curvePoint, activity.curveHelper.showCurvePoint
        ) { curvePt, maskActive ->
            activity.binding.tvCurvePoint.text = String.format("%s, %s", curvePt.x.toInt(), curvePt.y.toInt())
            maskActive
        }.collectLatest { activity.setViews21Part2(it) }

    }
}

private suspend fun EditorActivity.setViews21Part2(it: Boolean) {
    binding.tvCurvePoint.setViewVisible(it)
}
