/*
 * Handles one touch event on the filter compare control. On press, it locks the intensity seek bar
 * and the home and download buttons, logs an analytics event, puts the editor's LOOKUP edit into
 * compare mode and dims the preview. On release or cancel, it undoes each of these steps.
 */
package com.bramerel.edit.neweditor
import com.bramerel.edit.neweditor.FilterPanelHelper as LookupInitHelper

import android.view.MotionEvent
import app.stats.AppSession
import com.lanbetec.photoeditor.step.EditType
import kotlinx.coroutines.CoroutineScope
import app.dispatch3.AppUtils
import ads.loader.AdHelper

// While pressed, the image without the lookup filter is shown for comparison.
internal class LookupInitHelperInitDiffClosure1x1(
    private val event: MotionEvent,
    private val helper: LookupInitHelper
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only DOWN, UP and CANCEL are matched; any other action, such as ACTION_MOVE, leaves all
     * state unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // These controls stay disabled until an UP or CANCEL event arrives for the same
                // gesture.
                helper.intensitySeekBar.isEnabled = false
                helper.binding.bottomPanel.homeImageview.isEnabled = false
                helper.binding.bottomPanel.downloadImageview.isEnabled = false
                AppSession.getContext()
                AdHelper.logSimpleEvent(AppSession.getContext(), "edit_filter", "action", "filter_contrast_click")
                AppUtils.logMessage("SendGA: edit_filter -> filter_contrast_click")
                // Order matters: the compare is marked active, then the image is shown without the
                // filter (commitEdit); on release it is restored before being deactivated.
                helper.editor.setEditActive(EditType.LOOKUP, true)
                helper.editor.commitEdit(EditType.LOOKUP)
                // The preview is shown at half opacity while the press lasts.
                helper.previewImage.alpha = 0.5f
            }

            // CANCEL is treated like UP, so an intercepted gesture still re-enables the controls
            // and restores the filtered image.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                helper.intensitySeekBar.isEnabled = true
                helper.binding.bottomPanel.homeImageview.isEnabled = true
                helper.binding.bottomPanel.downloadImageview.isEnabled = true
                helper.editor.restoreEdit(EditType.LOOKUP)
                helper.editor.setEditActive(EditType.LOOKUP, false)
                helper.previewImage.alpha = 1.0f
            }
        }
    }
}
