package com.bramerel.edit.neweditor.adjust

import android.view.MotionEvent
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Handles touches on the compare button: pressing shows the original, releasing restores the edit.
 */
class HslHelperInitClosure4x2x1(
    private val event: MotionEvent,
    private val binding: EditorHslPanelBinding,
    private val helper: HslHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Down starts the comparison; up or a cancelled gesture restores the edit and the
        // button.
        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.resetButton.alpha = 0.5f
            helper.photoEditor.realEditor.startCompare()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            helper.photoEditor.realEditor.restoreUndo()
            // Alpha 1.0 marks the button as released again.
            binding.resetButton.alpha = 1.0f
        }
    }
}
