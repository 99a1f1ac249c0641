/*
 * Collects the editor's touch-event flow and turns each action into helper state. A first finger
 * down resets touch tracking and marks the touch as held, and lifting or cancelling marks it
 * released. A second finger resets tracking, flags multi-touch, and disables both the touch
 * container and sheet dragging. It returns early when the current state is not a TouchState or has
 * no flow.
 */
package com.bramerel.edit.neweditor.draw

import android.view.MotionEvent
import com.lanbetec.photoeditor.MinSizeState.DefaultMinSize
import com.lanbetec.photoeditor.TouchDrawState.TouchState
import kotlinx.coroutines.CoroutineScope

class DrawingHelperDrawStateClosure2(
    private val helper: DrawingHelper,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val touch = helper.editorProvider.currentState()
            .getState(DefaultMinSize) as TouchState? ?: return
        val state = touch.state ?: return
        state.collect { e ->
            val event = e as MotionEvent
            // Other actions, such as ACTION_MOVE and ACTION_POINTER_UP, change nothing.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    helper.resetTouch()
                    helper.setTouchReleased(false)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> helper.setTouchReleased(true)
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // A second finger stops drawing and dragging of the sheet
                    helper.resetTouch()
                    helper.setMultiTouch(true)
                    helper.operatorPanel.viewBinding.touchContainer.canTouch = false
                    helper.bottomSheetBehavior?.isDraggable = false
                }
            }
        }
    }
}
