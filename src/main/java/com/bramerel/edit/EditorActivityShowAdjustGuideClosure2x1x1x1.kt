/*
 * Suspend callback that simply switches the editor to its adjust tab.
 */
package com.bramerel.edit

internal class EditorActivityShowAdjustGuideClosure2x1x1x1(
    private val activity: EditorActivity
) : suspend () -> Unit {

    override suspend fun invoke() {
        activity.adjustTabClick()
    }
}
