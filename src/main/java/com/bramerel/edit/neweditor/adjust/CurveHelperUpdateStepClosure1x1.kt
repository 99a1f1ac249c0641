/*
 * Recomputes the tone curve value, then makes the first icon fully opaque only with more than two
 * points and a selection, else half transparent.
 */
package com.bramerel.edit.neweditor.adjust

internal class CurveHelperUpdateStepClosure1x1(private val helper: CurveHelper) : suspend () -> Unit {
    override suspend fun invoke() {
        CurveHelper.updateToneCurveValue(helper)
        val pointList = helper.toneCurveView.getCurPointList()
        helper.curvePanelBinding.toolIconFirst.alpha =
            if (pointList.size > 2 && helper.toneCurveView.hasSelection()) 1f else 0.5f
    }
}
