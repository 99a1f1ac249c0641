/*
 * Works as one Kotlin function callback whose behavior is fixed by the mode given at construction.
 * Mode 0 takes a View and starts the filter-panel setup in the activity's coroutine. Mode 1 takes
 * the loaded bitmaps and fills the puzzle view with one piece per free layout area, hides loading
 * and restores a handled piece. When more than one piece exists, it also splits the photo editor's
 * adjust history into one copy per piece, keyed by creation time. Any other mode takes a Float
 * ratio and applies it as the collage layout template.
 */
package com.bramerel.edit.collage

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import com.lanbetec.photo.puzzle.MatrixUtils
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photoeditor.RealPhotoEditor
import java.util.HashMap

class CollageCallback(private val activity: CollageActivity, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast only checks the argument type; a non-View argument throws
                // ClassCastException before the setup is scheduled.
                value as View
                activity.runInCoroutine(CollageActivityInitFilterPanelClosure2x1(activity))
            }

            1 -> {
                val bitmaps = value as List<Bitmap>?
                activity.binding.collageLayout.visibility = View.VISIBLE
                val collageLayout = activity.binding.collageLayout
                // A null list throws here, so mode 1 needs a non-null bitmap list.
                val pieceBitmaps = bitmaps!!
                val pathList = activity.viewModel.imagePaths
                val editBinding = collageLayout.binding
                val puzzleView = editBinding.puzzleView
                if (puzzleView.childCount > 0) {
                    puzzleView.removeAllViews()
                }
                val pathCount = pathList.size
                for (i in pieceBitmaps.indices) {
                    // Bitmaps and image paths are matched by index, so with 3 bitmaps and 2 paths
                    // the third piece gets a null path.
                    val path = if (i < pathCount) pathList[i] else null
                    val drawable = BitmapDrawable(puzzleView.resources, pieceBitmaps[i])
                    drawable.setAntiAlias(true)
                    drawable.setFilterBitmap(true)
                    val pieces = puzzleView.puzzlePieces
                    val pieceCount = pieces.size
                    // Counts the pieces already in the view, so once every area is filled, further
                    // bitmaps are logged and skipped: a 4-area layout given 5 bitmaps keeps the
                    // first 4.
                    if (pieceCount >= puzzleView.puzzleLayout.areaCount()) {
                        Log.e(
                            "PuzzleView",
                            "addPiece: can not add more. the current puzzle layout can contains " +
                                puzzleView.puzzleLayout.areaCount() + " puzzle piece."
                        )
                    } else {
                        // Using the current piece count as the area index fills the areas in
                        // order, one piece per area.
                        val area = puzzleView.puzzleLayout.getArea(pieceCount)
                        val piece = PuzzlePiece(drawable, area, puzzleView, Matrix())
                        piece.resetMatrix(MatrixUtils.createMatrix(area, drawable))
                        piece.path = path
                        pieces.add(piece)
                        puzzleView.areaPieceMap.put(area, piece)
                        puzzleView.setPiecePadding(puzzleView.piecePadding)
                        puzzleView.setPieceRadian(puzzleView.pieceRadian)
                        puzzleView.invalidate()
                    }
                }
                puzzleView.postInvalidate()

                // The GPU preview views inside the puzzle container are the GL controller's own:
                // GlAttachController.attachView lays one over the host for each piece it attaches.
                // The views of the pieces loaded before are dropped (the new pieces get their own).
                val filterRenderer = collageLayout.glController
                val container = editBinding.puzzleView
                filterRenderer.currentPiece = null
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                activity.hideLoading()

                val handlingIndex = activity.viewModel.restoreModel.restorePosition
                // A restore position of -1 or below means no piece is marked for handling.
                if (handlingIndex > -1) {
                    activity.binding.collageLayout.setHandlingPiece(handlingIndex)
                }
                val pieceIds = activity.binding.collageLayout.pieceList.map { it.creationTime }
                // The per-piece adjust history, as LoadResultHandler builds it.
                val editHistory = (activity.photoEditor as RealPhotoEditor).adjustSnapshot
                pieceIds.toString()
                // With a single piece the shared history stays as it is; with 3 pieces, 3 keys
                // each get a copy of the current steps and a progress of 0.
                if (pieceIds.size > 1) {
                    editHistory.stepsByKey = hashMapOf()
                    editHistory.progressByKey = hashMapOf()
                    for (id in pieceIds) {
                        // Every piece id starts with its own copy of the current steps,
                        // positioned at index 0.
                        editHistory.stepsByKey!![id] = ArrayList()
                        editHistory.stepsByKey!![id]!!.addAll(editHistory.steps)
                        editHistory.progressByKey!![id] = 0
                    }
                    // The first piece in pieceList becomes the current history target, and its
                    // history is loaded.
                    editHistory.key = pieceIds[0]
                    editHistory.isStepValid()
                }
            }

            else -> {
                // Reached for every mode other than 0 and 1; the value must be a non-null Float,
                // or the assertion on the next line throws.
                val ratio = value as Float?
                val collageLayout = activity.binding.collageLayout
                collageLayout.setLayoutTemplate(ratio!!)
            }
        }
    }
}
