/*
 * Discards the curve edit, then clears the adjust list's state and redraws it.
 */
package com.bramerel.edit

internal class EditorActivitySetViewsClosure15(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        //curve
        activity.curveHelper.cancel()
        // Reset comes before the notify call so the redraw shows the cleared state.
        activity.adjustRvHelper.resetAdjustState()
        activity.adjustRvHelper.notifyAdapterChanged()
    }
}
