/*
 * Commits the range edit, then updates curve/HSL usage and brightness and resets the adjust list,
 * matching the curve apply path's order.
 */
package com.bramerel.edit

internal class EditorActivitySetViewsClosure18(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {

        //range
        com.bramerel.edit.neweditor.adjust.FixRangeRVHelper.commit(activity.lazyFixRangeHelper.value)

        activity.adjustRvHelper.syncCurveHslUsage()
        activity.adjustRvHelper.refreshBrightness()

        activity.adjustRvHelper.resetAdjustState()
        activity.adjustRvHelper.notifyAdapterChanged()
    }
}
