package com.bramerel.edit.neweditor.adjust

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Never returns normally, because collecting a StateFlow never completes. Launch it in its own
 * coroutine.
 */
suspend fun HslHelper.initUndoRedo() {
    collectStepFlow()
}

/**
 * Collects step flow updates and applies them to undo/redo UI state.
 */
private suspend fun HslHelper.collectStepFlow() {
    // collectLatest drops an unfinished apply when a newer state arrives.
    photoEditor.realEditor.cropStore.stateFlow.asStateFlow().collectLatest { applyStepState(it) }
}
