package com.bramerel.edit.neweditor.adjust

import android.view.MotionEvent
import kotlinx.coroutines.CoroutineScope

// Locks the fix-range list and icons while the slider is being dragged.
internal class FixRangeRVHelperInitSeekbarViewClosure1x1(
    private val event: MotionEvent,
    private val helper: FixRangeRVHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (event.action) {
            // At the start of a drag the list and both icons are locked and the editor state is
            // loaded before any change.
            MotionEvent.ACTION_DOWN -> {
                helper.binding.rangeList.isEnabled = false
                helper.binding.leftIcon.isEnabled = false
                helper.binding.rightIcon.alpha = 0.5f
                helper.editor.loadState()
            }

            // CANCEL is handled like UP so the controls come back when the gesture is taken away;
            // the rows are redrawn with the values the drag left.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                helper.binding.rangeList.isEnabled = true
                helper.binding.leftIcon.isEnabled = true
                helper.binding.rightIcon.alpha = 1f
                FixRangeRVHelper.notifyChanged(helper)
            }
        }
    }
}
