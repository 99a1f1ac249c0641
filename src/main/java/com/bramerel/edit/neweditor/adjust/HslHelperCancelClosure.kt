package com.bramerel.edit.neweditor.adjust

/**
 * Suspend block run when the HSL panel is cancelled.
 */
class HslHelperCancelClosure(
    private val helper: HslHelper
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Cancelling always acts on the helper's current panel binding.
        helper.cancelAndHide(helper.hslPanelBinding)
    }
}
