/*
 * Collects the editor's drawing-state flow and acts each time it emits true: it re-arms the
 * helper's tool flags, logs the eraser event while the eraser button is selected and not yet
 * reported, then copies the undo and redo buttons' enabled state into the helper. It returns
 * without collecting if the current state is not a DrawState or has no flow.
 */
package com.bramerel.edit.neweditor.draw

import analytics.EventLogger
import com.lanbetec.photoeditor.MinSizeState.NoMinSize
import com.lanbetec.photoeditor.TouchDrawState.DrawState
import kotlinx.coroutines.CoroutineScope

class DrawingHelperDrawStateClosure(
    private val helper: DrawingHelper,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val drawState: DrawState =
            helper.editorProvider.currentState().getState(NoMinSize) as DrawState? ?: return
        val stateFlow = drawState.state ?: return
        stateFlow.collect { drawing ->
            if (drawing == true) {
                // Re-arms the one-shot tool events, so each is reported again once used.
                helper.sizeEnabled = true
                helper.alphaEnabled = true
                helper.straightEnabled = true
                helper.dashEnabled = true
                helper.undoEnabled = true
                val panel = helper.operatorPanel
                // The eraser event is reported only once
                if (panel.viewBinding.btnEraser.isSelected && helper.eraseEnabled) {
                    helper.eraseEnabled = false
                    EventLogger.log("edit_draw", "action", "draw_eraser")
                }
                // Overwrites the true set above with the panel's actual undo and redo button
                // states.
                helper.undoEnabled = panel.viewBinding.ivUndo.isEnabled
                helper.redoEnabled = panel.viewBinding.ivRedo.isEnabled
            }
        }
    }
}
