/*
 * Suspend callback that confirms an adjustment in a collage. It clears the selection of every
 * changed piece, commits the editor's pending edit and refreshes undo state. It then compares each
 * stored per-piece property with the piece's current filter to set isFirstShow.
 */
package com.bramerel.edit.collage

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import com.lanbetec.photoeditor.RealPhotoEditor

internal class CollageActivityInitAdjustPanelClosure2x1(private val activity: CollageActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        for (piece in activity.binding.collageLayout.binding.puzzleView.puzzlePieces) {
            if (piece.filters.first != piece.filters.second) {
                break
            }
        }
        activity.binding.collageLayout.getChangedList().forEach {
            activity.removeImageSelection(it)
        }
        (activity.photoEditor as RealPhotoEditor).commitEdit()
        activity.handleUndoState()
        // Flag the adjustment as changed once any piece differs from its stored property
        for ((index, value) in activity.filterProperties) {
            val piece = activity.binding.collageLayout.binding.puzzleView.puzzlePieces.firstOrNull { it.id == index }
            if (piece != null) {
                val persistProperty = (piece.filters.first as FilterProperty)
                // The flag is overwritten for each entry and the loop stops at the first true, so
                // with pieces 1 (same) and 2 (different) it ends true. An id with no matching
                // piece leaves the flag unchanged.
                activity.isFirstShow = persistProperty != value
            }
            if (activity.isFirstShow) {
                break
            }
        }
    }
}
