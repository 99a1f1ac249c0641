/*
 * Collects the editor's undo-stack flow and passes each emitted list to updateActionButtons as the
 * undo actions. It returns without collecting when the editor gives no undo flow.
 */
package com.bramerel.edit.neweditor.draw

import kotlinx.coroutines.CoroutineScope

class DrawingHelperSetUndoRedoClosure(
    private val helper: DrawingHelper,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stack = helper.editorProvider.editor.getUndoFlow() ?: return
        stack.collect { list ->
            helper.updateActionButtons(undoActions = list)
        }
    }
}
