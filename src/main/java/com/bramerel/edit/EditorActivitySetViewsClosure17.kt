/*
 * Cancels the range edit and resets the adjust list, following the same steps as the curve cancel
 * path.
 */
package com.bramerel.edit

internal class EditorActivitySetViewsClosure17(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {

        //range
        activity.lazyFixRangeHelper.value.cancel()

        activity.adjustRvHelper.resetAdjustState()
        activity.adjustRvHelper.notifyAdapterChanged()
    }
}
