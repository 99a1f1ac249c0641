/*
 * Suspend callback that throws away the photo editor's pending edit and then refreshes the
 * activity's undo state.
 */
package com.bramerel.edit.collage

import com.lanbetec.photoeditor.RealPhotoEditor

internal class CollageActivityInitAdjustPanelClosure1x1(private val activity: CollageActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        (activity.photoEditor as RealPhotoEditor).discardEdit()
        // Runs after the discard, so the undo state reflects the editor without the dropped edit.
        activity.handleUndoState()
    }
}
