package com.bramerel.edit

import com.lanbetec.photoeditor.util.FilterUtils2

internal suspend fun EditorActivity.restoreCurrentTextToPreview() {
    var editStep = editStepManager.currentStep()
    // The bitmap is fetched for the current step; text is reapplied only if FilterUtils2 accepts
    // it.
    var displayedBitmap = photoEditor.getWorkingBitmap(editStepManager.currentStep(), true)
    FilterUtils2.runIfBitmapValid(displayedBitmap) {
        applyRestoredTextStep(
            this,
            editStep
        )
    }
}
