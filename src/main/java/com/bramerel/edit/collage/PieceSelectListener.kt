/*
 * Turns puzzle piece selection into editor updates that depend on which panel is showing. The
 * filter panel loads the new piece's filters, the adjust toolbar resets and refreshes its adjust
 * controls, and the menu does nothing extra. When none of these is visible, the per-piece state
 * maps are rebuilt and the preview fades. Piece edits go through RealPhotoEditor.selectPiece,
 * keyed by the piece's creation time, and the panels refresh only when that call returns true.
 * Selecting a line only logs an analytics event.
 */
package com.bramerel.edit.collage

import analytics.AnalyticsManager
import com.lanbetec.photo.puzzle.Line
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photo.puzzle.PuzzleView
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import gallery.hidepictures.photovault.lockgallery.biz.visible
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import views.ImageViewUtils

/**
 * Handles puzzle piece selection interactions
 */
class PieceSelectListener(
    private val activity: CollageActivity
) : PuzzleView.OnPieceSelectedListener {

    override fun onPieceChanged(
        newPiece: PuzzlePiece?,
        index: Int,
        prevPiece: PuzzlePiece?
    ) {
        // A cleared selection only updates the rotate button; the stored puzzlePiece keeps its
        // last value and no panel is touched.
        if (newPiece == null) {
            activity.updateRotateButton()
            return
        }

        AnalyticsManager.logAndNotify(
            "collage_detail",
            "action",
            "collage_edit_show",
            "SendGA: collage_detail -> collage_edit_show"
        )

        activity.bottomSheetBehavior?.setState(4)
        activity.binding.dragIndicator.visible(false)

        when {
            ImageViewUtils.isVisible(activity.binding.constraintContent) -> handleFilterModeSelection(newPiece)
            ImageViewUtils.isVisible(activity.binding.linearToolbar) -> handleAdjustModeSelection(newPiece, prevPiece)
            ImageViewUtils.isVisible(activity.binding.constraintMenu) ||
                    ImageViewUtils.isVisible(activity.binding.linearToolbar) -> {}

            else -> handleDefaultModeSelection()
        }

        activity.binding.collageLayout.onPieceSelected(newPiece, prevPiece)
        // Stored last, so the filter branch above still compares against the previous selection.
        activity.puzzlePiece = newPiece
    }

    override fun onLineSelected(line: Line, f: Int) {
        AnalyticsManager.logAndNotify(
            "collage_detail",
            "action",
            "collage_edit_ratio",
            "SendGA: collage_detail -> collage_edit_ratio"
        )
    }

    private fun handleFilterModeSelection(newPiece: PuzzlePiece) {
        // Short-circuits: selectPiece is not called when the same piece is tapped again.
        if (newPiece != activity.puzzlePiece &&
            (activity.photoEditor as RealPhotoEditor).selectPiece(newPiece.creationTime)
        ) {
            activity.editorStateStore.showFilters(
                newPiece.filters.second as FilterProperty,
                newPiece.path
            )
        }
    }

    private fun handleAdjustModeSelection(newPiece: PuzzlePiece, prevPiece: PuzzlePiece?) {
        // A null previous piece never matches, so the first selection always resets the adjust
        // state.
        if (newPiece.creationTime != prevPiece?.creationTime) {
            activity.adjustHelper.resetAdjustState(3)
            activity.adjustHelper.notifyAdapterChanged()

            if ((activity.photoEditor as RealPhotoEditor).selectPiece(newPiece.creationTime)) {
                activity.adjustHelper.refresh(newPiece.filters.second as FilterProperty)
            }
        }
    }

    private fun handleDefaultModeSelection() {
        val pieces = activity.binding.collageLayout.pieceList

        // These three maps are cleared and refilled. pieceImagePaths and filterProperties are only
        // overwritten per creation time, so keys of pieces no longer in the list stay there.
        activity.floatValues.clear()
        activity.selectedFlags.clear()
        activity.visibleFlags.clear()

        pieces.forEach { piece ->
            activity.floatValues[piece.creationTime] = 0f
            activity.selectedFlags[piece.creationTime] = false
            activity.visibleFlags[piece.creationTime] = false
            activity.pieceImagePaths[piece.creationTime] = piece.path

            activity.filterProperties.put(
                piece.creationTime,
                (piece.filters.first as FilterProperty).clone()
            )
        }

        activity.pieceImagePaths.toString()
        activity.fadeInPreview(false)
    }
}
