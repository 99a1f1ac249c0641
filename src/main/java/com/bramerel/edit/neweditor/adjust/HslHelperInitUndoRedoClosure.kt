/*
 * Collects the crop store's step state for as long as the calling coroutine runs and mirrors each
 * state onto the HSL panel's buttons. The reset button shows only while undo is possible. Undo and
 * redo are each enabled at full opacity when available and dimmed to half opacity otherwise.
 */
package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.biz.setVisibleIf
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the undo, redo and compare buttons in sync with the step state.
 */
class HslHelperInitUndoRedoClosure(
    private val helper: HslHelper
) : suspend () -> Unit {

    override suspend fun invoke() {
        // collectLatest suspends until the coroutine is cancelled, and a newer state cancels
        // handling of an older one that is still running.
        helper.photoEditor.realEditor.cropStore.stateFlow.asStateFlow().collectLatest { state ->
            helper.hslPanelBinding.resetButton.setVisibleIf(state.undo)
            helper.hslPanelBinding.endIcon.isEnabled = state.redo
            helper.hslPanelBinding.startIcon.isEnabled = state.undo
            helper.hslPanelBinding.endIcon.alpha = if (state.redo) 1.0f else 0.5f
            helper.hslPanelBinding.startIcon.alpha = if (state.undo) 1.0f else 0.5f
            if (!state.redo && !state.undo) {
                // Nothing to undo or redo: hide all step buttons
                helper.hslPanelBinding.endIcon.hideView()
                helper.hslPanelBinding.startIcon.hideView()
                helper.hslPanelBinding.resetButton.hideView()
            } else {
                // Reset is not touched here, so it stays as setVisibleIf set it: with only redo
                // available, both icons show but reset stays hidden.
                helper.hslPanelBinding.endIcon.showView()
                helper.hslPanelBinding.startIcon.showView()
            }
        }
    }
}
