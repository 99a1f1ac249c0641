package com.bramerel.edit.neweditor.adjust

import android.view.MotionEvent
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding

internal class CurveHelperInitClosure3x11x1(
    private val event: MotionEvent,
    private val binding: EditorCurvePanelBinding,
    private val helper: CurveHelper,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A press shows the preview and an up saves the image again, so it acts as a
        // hold-to-compare; a cancel is handled like an up, and other actions are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.toolIconSecond.alpha = 0.5f
                helper.photoEditor.loadPreview()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                helper.photoEditor.saveImage()
                binding.toolIconSecond.alpha = 1f
            }
        }
    }
}
