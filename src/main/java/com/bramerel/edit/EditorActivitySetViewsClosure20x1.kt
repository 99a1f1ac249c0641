/*
 * Refreshes the adjust list's brightness through a private extension on the activity.
 */
package com.bramerel.edit

internal class EditorActivitySetViewsClosure20x1(private val activity: EditorActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        //adjust
        activity.setViews20Part1()
    }
}

/**
 * Kept as a separate suspend extension that makes a single call.
 */
private suspend fun EditorActivity.setViews20Part1() {

    adjustRvHelper.refreshBrightness()

}
