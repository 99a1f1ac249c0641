/*
 * Handles one touch event from the compare control as a press-and-hold toggle. Pressing disables
 * the seek bar and both image toggles, calls commitEdit for the blur step, halves the overlay
 * alpha and logs the click. Releasing reverses each of these, using restoreEdit for the blur step.
 */
package com.bramerel.edit.neweditor

import ads.loader.AdHelper
import android.view.MotionEvent
import com.lanbetec.photoeditor.step.EditType
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import app.stats.AppSession

// 对比按钮触控：按下时禁用控件并降低模糊图透明度；松开或取消时恢复。
internal class BlurImgHelperInitDiffClosure1x1(
    private val event: MotionEvent,
    private val controller: BlurPanelController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                controller.seekBar.isEnabled = false
                controller.binding.apply {
                    imgFirst.isEnabled = false
                    imgSecond.isEnabled = false
                }
                controller.editor.commitEdit(EditType.BLUR)
                controller.blurImage.alpha = 0.5f
                AppSession.getAppContext()
                AdHelper.logSimpleEvent(
                    AppSession.getAppContext(),
                    "edit_blur",
                    "action",
                    "blur_contrast_click"
                )
                Logger2.log("SendGA: edit_blur -> blur_contrast_click")
            }

            // CANCEL is handled like UP, so the controls are restored even when the gesture is
            // taken away; MOVE and other actions change nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                controller.seekBar.isEnabled = true
                controller.binding.apply {
                    imgFirst.isEnabled = true
                    imgSecond.isEnabled = true
                }
                controller.editor.restoreEdit(EditType.BLUR)
                controller.blurImage.alpha = 1f
            }
        }
    }
}
