/*
 * Handles one touch event on the seekbar. A press disables the seekbar and the home and download
 * buttons, dims the preview icon and loads editor state. A release or cancel reverses those
 * changes, saves the image and logs an analytics event.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.MotionEvent
import kotlinx.coroutines.CoroutineScope
import ads.loader.AdHelper
import logging.LogHelper
import app.stats.AppSession

// Locks the other controls while the seekbar is being dragged.
internal class AdjustRVHelperInitSeekbarViewClosure1x1(
    private val event: MotionEvent,
    private val helper: AdjustRVHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other action, such as a move, falls through with no effect, so the controls stay
        // locked for the whole drag.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                helper.seekBar.isEnabled = false
                helper.binding.bottomPanel.homeImageview.isEnabled = false
                helper.binding.bottomPanel.downloadImageview.isEnabled = false
                helper.previewIcon.alpha = 0.5F
                // loadState on press pairs with saveImage on release, and a cancelled gesture
                // saves just as a release does.
                helper.photoEditor.loadState()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                helper.seekBar.isEnabled = true
                helper.binding.bottomPanel.homeImageview.isEnabled = true
                helper.binding.bottomPanel.downloadImageview.isEnabled = true
                helper.photoEditor.saveImage()
                helper.previewIcon.alpha = 1f

                AppSession.getInstance()
                // The event name is fixed and does not depend on which adjust option the seekbar
                // is driving.
                AdHelper.logSimpleEvent(
                    AppSession.getInstance(),
                    "edit_adjust",
                    "action",
                    "adjust_contrast_click"
                )
                LogHelper.log("SendGA: edit_adjust -> adjust_contrast_click")
            }
        }
    }
}
