/*
 * Shows the undo state in the HSL panel: the compare button tracks undo, and each arrow is enabled
 * and fully opaque only when its step exists, half-transparent otherwise.
 */
package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.step.StepState
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.setVisibleIf
import gallery.hidepictures.photovault.lockgallery.biz.show

/**
 * Collects and processes step state changes for undo/redo operations.
 */
internal fun HslHelper.applyStepState(stepState: StepState) {
    val compare = hslPanelBinding.resetButton
    val redo = hslPanelBinding.endIcon
    val undo = hslPanelBinding.startIcon
    compare.setVisibleIf(stepState.undo)
    redo.isEnabled = stepState.redo
    undo.isEnabled = stepState.undo
    redo.alpha = if (stepState.redo) 1.0f else 0.5f
    undo.alpha = if (stepState.undo) 1.0f else 0.5f
    // With neither step available, both arrows and compare are hidden; otherwise both arrows show,
    // even when one is disabled.
    if (!stepState.redo && !stepState.undo) {
        redo.hide()
        undo.hide()
        compare.hide()
    } else {
        redo.show()
        undo.show()
    }
}
