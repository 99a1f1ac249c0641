/*
 * Applies the curve edit, then updates curve/HSL usage and brightness before resetting the adjust
 * list.
 */
package com.bramerel.edit

internal class EditorActivitySetViewsClosure16(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {

        //curve
        activity.curveHelper.apply()

        // Only this apply path runs these two updates; the cancel path skips them.
        activity.adjustRvHelper.syncCurveHslUsage()
        activity.adjustRvHelper.refreshBrightness()

        activity.adjustRvHelper.resetAdjustState()
        activity.adjustRvHelper.notifyAdapterChanged()
    }
}
