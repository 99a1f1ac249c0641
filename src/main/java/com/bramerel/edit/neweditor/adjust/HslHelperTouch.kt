package com.bramerel.edit.neweditor.adjust

import android.view.MotionEvent
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding

/**
 * HslHelper - dims the compare view while pressed and updates the editor on press and release
 */
internal suspend fun HslHelper.handleTouch(event: MotionEvent, binding: EditorHslPanelBinding) {
    // Only down, up and cancel are handled; other touch actions change nothing.
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            binding.resetButton.alpha = 0.5f
            editor.applyLookup()
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            // Saves before restoring full opacity, once the finger lifts or the press is cancelled.
            editor.save()
            binding.resetButton.alpha = 1.0f
        }
    }
}
