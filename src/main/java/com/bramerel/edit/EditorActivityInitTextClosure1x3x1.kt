package com.bramerel.edit

/**
 * The text-entry toggle's coroutine: opens text editing through [initTextEdit], passing on whether
 * the entry was automatic.
 */
internal class EditorActivityInitTextClosure1x3x1(
    private val activity: EditorActivity,
    private val isAuto: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.initTextEdit(isAuto)
    }
}
