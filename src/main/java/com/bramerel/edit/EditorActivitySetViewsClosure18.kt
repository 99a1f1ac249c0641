package com.bramerel.edit

internal class EditorActivitySetViewsClosure18(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {

        //range
        activity.lazyFixRangeHelper.value.onEditStop()

        // Mirrors curve stop: usage and brightness sync after range editing ends, then reset.
        activity.adjustRvHelper.syncCurveHslUsage()
        activity.adjustRvHelper.refreshBrightness()

        activity.adjustRvHelper.resetAdjustState()
        activity.adjustRvHelper.notifyAdapterChanged()
    }
}
