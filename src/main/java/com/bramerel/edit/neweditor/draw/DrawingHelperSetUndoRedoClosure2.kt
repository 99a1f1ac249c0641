/*
 * Collects the editor's redo-stack flow and passes each emitted list to updateActionButtons as the
 * redo actions. It returns without collecting when the editor gives no redo flow.
 */
package com.bramerel.edit.neweditor.draw

import kotlinx.coroutines.CoroutineScope

class DrawingHelperSetUndoRedoClosure2(
    private val helper: DrawingHelper,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stack = helper.editorProvider.editor.getRedoFlow() ?: return
        stack.collect { list ->
            helper.updateActionButtons(redoActions = list)
        }
    }
}
