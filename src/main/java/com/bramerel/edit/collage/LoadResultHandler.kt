/*
 * Applies the results of two collage steps to CollageActivity, chosen by mode. Mode 0 takes
 * decoded bitmaps and builds one puzzle piece per bitmap. It then hides loading, reselects the
 * restored piece and gives each piece its own copy of the photo editor's adjust history. Any other
 * mode takes a save result. On failure it shows an error toast; on success it opens
 * CollageResultActivity with the saved path and logs an event. Both modes end by hiding the
 * loading indicator.
 */
package com.bramerel.edit.collage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import analytics.Analytics
import analytics.AnalyticsConstants
import functions.FilterPredicate
import com.lanbetec.photo.puzzle.MatrixUtils
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.PhotoEditor.SaveResult
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import resources.Strings
import toast.ToastUtils

class LoadResultHandler(
    private val activity: CollageActivity,
    private val mode: Int
) : FilterPredicate {

    override fun invoke(param: Any?): Any {
        return when (mode) {
            0 -> {
                // Unchecked cast: a non-List argument throws ClassCastException here, but the
                // elements are only checked when read below.
                val bitmaps = param as List<Bitmap>
                CollageActivity.DEFAULT_FLAG

                activity.binding.collageLayout.visibility = View.VISIBLE
                val collageLayout = activity.binding.collageLayout
                val pathList = activity.viewModel.imagePaths
                val editBinding = collageLayout.binding
                val puzzleView = editBinding.puzzleView
                if (puzzleView.childCount > 0) {
                    puzzleView.removeAllViews()
                }
                val pathCount = pathList.size
                // Bitmaps and image paths are paired by index, so a bitmap without a path gets a
                // null path and extra paths are ignored. For example, 3 bitmaps with 2 paths leave
                // the third piece without a path.
                for (index in 0 until bitmaps.size) {
                    val path = if (index < pathCount) pathList[index] as String else null
                    val bitmap = bitmaps[index]
                    val drawable = BitmapDrawable(puzzleView.resources, bitmap)
                    drawable.setAntiAlias(true)
                    drawable.setFilterBitmap(true)
                    val pieces = puzzleView.puzzlePieces
                    val pieceCount = pieces.size
                    // The next free area is the one at index pieces.size, so areas fill in order.
                    // Once every area holds a piece, further bitmaps are only logged: a 4-area
                    // layout given 5 bitmaps drops the fifth.
                    if (pieceCount >= puzzleView.puzzleLayout.areaCount()) {
                        Log.e(
                            "PuzzleView",
                            "addPiece: can not add more. the current puzzle layout can contains " +
                                puzzleView.puzzleLayout.areaCount() + " puzzle piece."
                        )
                    } else {
                        val area = puzzleView.puzzleLayout.getArea(pieceCount)
                        // The piece starts with an identity matrix, then resetMatrix installs the
                        // matrix that MatrixUtils.createMatrix derives from the area and the
                        // drawable.
                        val piece = PuzzlePiece(drawable, area, puzzleView, Matrix())
                        piece.resetMatrix(MatrixUtils.createMatrix(area, drawable))
                        piece.path = path
                        pieces.add(piece)
                        puzzleView.areaPieceMap[area] = piece
                        puzzleView.setPiecePadding(puzzleView.piecePadding)
                        puzzleView.setPieceRadian(puzzleView.pieceRadian)
                        puzzleView.invalidate()
                    }
                }
                puzzleView.postInvalidate()

                // GPU image views are hosted inside the puzzle view: GlAttachController.attachView
                // adds one for each piece it attaches. The views of the pieces loaded before are
                // removed (the new pieces get their own).
                val glAttachController = collageLayout.glController
                val gpuContainer = editBinding.puzzleView
                // The GL controller's current piece is cleared before the old views are removed,
                // so it holds no piece from the previous load.
                glAttachController.currentPiece = null
                if (gpuContainer.childCount > 0) {
                    gpuContainer.removeAllViews()
                }

                activity.hideLoading()
                // A restore position above -1 reselects that piece through setHandlingPiece; -1 or
                // below leaves the selection alone.
                val activeWindowsType = activity.viewModel.restoreModel.restorePosition
                if (activeWindowsType > -1) {
                    activity.binding.collageLayout.setHandlingPiece(activeWindowsType)
                }

                // Piece ids are collected in pieceList order, and that order decides which id
                // becomes the recorder's key.
                val areaIds = mutableListOf<Int>()
                for (piece in activity.binding.collageLayout.pieceList) {
                    areaIds.add(piece.id)
                }
                val photoEditor = activity.photoEditor as RealPhotoEditor
                val recorder = photoEditor.adjustSnapshot
                areaIds.toString()
                val windowsType = areaIds
                // With one piece, the adjust history keeps its current state. With two or more, each
                // piece id gets its own step list copied from the current steps, at index 0. The
                // first id (pieceList order) is selected and its history loaded.
                if (windowsType.size > 1) {
                    // Fresh maps replace any per-piece histories from an earlier load. For
                    // example, ids [7, 9] with current steps [a, b] give stepsByKey {7: [a, b], 9:
                    // [a, b]}, progressByKey {7: 0, 9: 0} and key 7. A repeated id only overwrites
                    // its own entry.
                    recorder.stepsByKey = hashMapOf()
                    recorder.progressByKey = hashMapOf()
                    for (id in areaIds) {
                        // Each id gets its own ArrayList, so adding steps for one piece leaves the
                        // other pieces' lists unchanged.
                        recorder.stepsByKey!![id] = ArrayList()
                        recorder.stepsByKey!![id]!!.addAll(recorder.steps)
                        recorder.progressByKey!![id] = 0
                    }
                    recorder.key = areaIds[0]
                    recorder.isStepValid()
                }
                Unit
            }

            else -> {
                val saveResult = param as SaveResult?
                CollageActivity.DEFAULT_FLAG
                // Failure means anything other than SaveResult.Success, including null, or a
                // Success whose file no longer exists on disk.
                if (saveResult !is SaveResult.Success || !saveResult.file.exists()) {
                    val message = Strings.getString(R.string.common_unknown_error)
                    ToastUtils.toastRecords
                    if (!TextUtils.isEmpty(message) && !ToastUtils.isDuplicate(message)) {
                        // Any error while building or showing the toast is swallowed by the empty
                        // catch, so hideLoading below still runs.
                        try {
                            val toast = Toast(ToastUtils.getContext())
                            ToastUtils.applyStyle(toast, null)
                            toast.duration = Toast.LENGTH_SHORT
                            toast.setGravity(
                                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                0,
                                ToastUtils.dpToPx(80f).toInt()
                            )
                            toast.view = ToastUtils.createView(message)
                            ToastUtils.record(toast, message)
                            toast.show()
                        } catch (e: Throwable) {
                        }
                    }
                } else {
                    val filePath = saveResult.file.path
                    // This cast throws if the intent has no CollageData under key_page_data,
                    // because null cannot be cast to the non-null type.
                    val pageData = activity.intent.getSerializableExtra("key_page_data") as CollageData
                    // Only CollageData.EDITOR leads to the Editor result page; every other value
                    // opens the List page.
                    val resultPage = if (pageData == CollageData.EDITOR) {
                        CollageResultPage.Editor(filePath)
                    } else {
                        CollageResultPage.List(filePath)
                    }
                    val intent = Intent(activity, CollageResultActivity::class.java).apply {
                        putExtra("pageData", resultPage)
                    }
                    activity.startActivity(intent)
                    AnalyticsConstants.FLAG
                    val bundle = Bundle()
                    bundle.putString("type", "edit_collage")
                    Analytics.logEvent(bundle)
                }
                activity.hideLoading()
                Unit
            }
        }
    }
}
