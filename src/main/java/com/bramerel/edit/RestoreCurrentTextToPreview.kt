package com.bramerel.edit

import android.graphics.Bitmap
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.util.FilterUtils2

internal suspend fun EditorActivity.restoreCurrentTextToPreview() {
    var editStep = editStepManager.currentStep()
    // The bitmap is fetched for the current step; text is reapplied only if FilterUtils2 accepts
    // it.
    var displayedBitmap = (photoEditor as RealPhotoEditor).resolvePreviewBitmap(editStepManager.currentStep(), true)
    FilterUtils2.runIfBitmapValid(displayedBitmap) {
        applyRestoredTextStep(
            this,
            editStep,
            it
        )
    }
}

/**
 * Puts [step]'s texts back on the sticker layer over [bitmap] (the step's preview), from the
 * view state that the text step saved when it was recorded.
 */
private fun applyRestoredTextStep(act: EditorActivity, step: EditStep, bitmap: Bitmap) {
    val stickerLayout = act.binding.compositeEditView.getIMGView()
    stickerLayout.setImageBitmap(bitmap)
    step.textOperation?.let { stickerLayout.restoreHierarchyState(it.composeState) }
}
