/*
 * Handles the save action: the closure runs saveImg through activity.runInCoroutine. saveImg reads
 * the edit history to tell which kinds of edit are in the current state, sending one event per
 * kind found, then marks and commits the reporter, resets the image view, disables the save button
 * and hands panelSaver to PermissionUtil.launchPhotoVideo.
 */
package com.bramerel.edit

import analytics.AnalyticsEvents
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import app.dispatch.DispatchingLambda
import analytics.EventLogger
import permission.PermissionUtil
import analytics.EventReporter
import stats.EventTracker

internal class EditorActivitySetViewsClosure14(
    private val activity: EditorActivity
) : suspend () -> Unit {

    override suspend fun invoke() {
        activity.runInCoroutine { saveImg(activity) }
    }
}

private fun saveImg(activity: EditorActivity) {
    val source = "edit_save_source_" + activity.pageTypeName
    EventTracker.getInstance()
    EventLogger.logEvent("edit_home", "action", source, "SendGA: edit_home -> ", source)

    val editHistory = (activity.photoEditor as RealPhotoEditor).editHistory
    // Every per-kind check below is guarded by canUndo(), so with nothing to undo no per-kind
    // event is sent.
    if (editHistory.canUndo()) {
        // The crop event is sent only when the crop step has at least one layer with a crop applied; a
        // missing step, operation or layer list sends nothing.
        val cropStep = editHistory.findCropStep()
        cropStep?.getCrop()?.operation?.layers?.let { layers ->
            if (layers.any { it.cropApplied }) {
                AnalyticsEvents.send("edit_home", "action", "edit_save_crop")
            }
        }
    }

    // subList(1, index + 1) covers steps 1 through index inclusive and leaves out step 0; for
    // index 3 it checks steps 1, 2 and 3. canUndo() is evaluated first through &&, so the range is
    // built only when undo is possible.
    if (editHistory.canUndo() && editHistory.steps.subList(1, editHistory.index + 1)
        .any { it.getLookup() != null }) {
        AnalyticsEvents.send("edit_home", "action", "edit_save_filter")
    }

    if (editHistory.canUndo() && editHistory.steps.subList(1, editHistory.index + 1)
        .any { it.text != null }) {
        AnalyticsEvents.send("edit_home", "action", "edit_save_text")
    }

    if (editHistory.canUndo()) {
        // Only whether some BLUR2 step exists in the range decides the event; it is sent once
        // however many match.
        val blurStep = editHistory.steps.subList(1, editHistory.index + 1)
            .findLast { it.editType == EditType.BLUR2 }
        if (blurStep != null) {
            AnalyticsEvents.send("edit_home", "action", "edit_save_blur")
        }
    }

    if (editHistory.canUndo() && editHistory.steps.subList(1, editHistory.index + 1)
        .any { it.editType == EditType.ADJUST && it.adjust != null }) {
        AnalyticsEvents.send("edit_home", "action", "edit_save_adjust")
    }

    if (editHistory.canUndo() && editHistory.steps.subList(1, editHistory.index + 1)
        .any { it.drawing != null }) {
        AnalyticsEvents.send("edit_home", "action", "edit_save_draw")
    }

    // edit_ok is marked and committed before edit_save_total is reported.
    EventReporter.markEvent("edit_ok")
    EventReporter.commit()
    EventReporter.report("edit_home", "edit_save_total")

    // reset imgView
    val imgView = activity.binding.compositeEditView.getIMGView()
    imgView.reset()

    val panelSaver = activity.lazyPhotoSaver.value
    val editActivity = panelSaver.activity

    // Disabling the button first keeps a second tap from queueing another save while the
    // permission-gated save runs.
    editActivity.binding.saveButton.isEnabled = false
    PermissionUtil.launchPhotoVideo(editActivity, DispatchingLambda(3, editActivity, panelSaver))
}
