/*
 * Dispatches collage panel clicks by mode. Modes 0 and 1 start the same closures as
 * EditPanelAltClickHandler and EditPanelClickHandler. Mode 2 flips the current piece and toggles
 * its entry in activity.selectedFlags, which the save branch of SaveRotateClickHandler reads. Any
 * other mode applies a new puzzle template.
 */
package com.bramerel.edit.collage

import android.view.View
import functions.FilterPredicate
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photoeditor.EditAction
import app.util3.AppHelpers
import app.holder.AppHolder

class PanelClickHandler(
    private val activity: CollageActivity,
    private val mode: Int
) : FilterPredicate {

    override fun invoke(param: Any?): Any {
        return when (mode) {
            0 -> {
                val view = param as View
                CollageActivity.DEFAULT_FLAG
                activity.runInCoroutine(CollageActivityInitEditPanelClosure3x1(activity))
                Unit
            }

            1 -> {
                val view = param as View
                CollageActivity.DEFAULT_FLAG
                activity.runInCoroutine(CollageActivityInitEditPanelClosure2x1(activity))
                Unit
            }

            2 -> {
                val view = param as View
                CollageActivity.DEFAULT_FLAG
                AppHolder.app
                AppHelpers.sendEventParam(
                    AppHolder.app,
                    "collage_detail",
                    "action",
                    "collage_flip_click"
                )
                // The flip is sent to the collage layout first, then the image selection under the
                // current bitmap key is removed.
                activity.binding.collageLayout.onFilterSelected(EditAction.DoFlipAction.instance)
                activity.removeImageSelection(activity.binding.collageLayout.getCurrentBitmapKey())

                // A piece id missing from selectedFlags counts as false, so the first flip stores
                // true and a second stores false. With no current piece the flag stays as it was,
                // although the flip was still sent.
                activity.binding.collageLayout.currentPiece?.let { piece ->
                    val pieceId = piece.id
                    val currentMirror = activity.selectedFlags[pieceId] ?: false
                    activity.selectedFlags[pieceId] = !currentMirror
                }
                Unit
            }

            else -> {
                // This cast throws ClassCastException unless the argument is a PuzzleLayout.
                val templatePuzzleLayout = param as PuzzleLayout
                CollageActivity.DEFAULT_FLAG
                val collageLayout = activity.binding.collageLayout
                val editBinding = collageLayout.binding
                // The gesture layout's zoom/pan state is reset before the new template layout is
                // set on the puzzle view.
                editBinding.gestureLayout.controller.resetState()
                editBinding.puzzleView.setPuzzleLayout(templatePuzzleLayout, true, false)
                Unit
            }
        }
    }
}
