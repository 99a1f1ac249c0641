package com.bramerel.edit.neweditor

import analytics.EventReporter
import app.stats.AppSession
import trace.TraceLog

// Restores the crop state and resets the selected ratio and the rotation angle.
class CropRVNewHelperInitViewClosure6x1(private val helper: CropRVNewHelper) : suspend () -> Unit {
    override suspend fun invoke() {
        AppSession.getInstance()
        // Logs the restore click before any state is reset.
        EventReporter.logSimpleEvent(AppSession.getInstance(), "edit_crop", "action", "restore_click")
        TraceLog.print("SendGA: edit_crop -> restore_click")

        helper.photoEditor.reset()
        helper.getCropViewModel().selectItem()

        // Resets the rotation dial to zero alongside the ratio reset.
        helper.rotateViewModel.value.binding.rulerView.scrollToValue(0f)
    }
}
