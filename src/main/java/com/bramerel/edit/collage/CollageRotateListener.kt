/*
 * Handles two collage button clicks by kind. Kind 0 sets the bottom sheet state, applies the
 * margin as line width, toggles isNormalized and, for a ControlPointPuzzleLayout, sets the gesture
 * controller's pivot before refreshing the swap icon. Any other kind logs a rotate click, rotates
 * the current piece by 90 degrees and adds 90 to that piece's total in floatValues, which the save
 * path checks.
 */
package com.bramerel.edit.collage

import android.view.View
import com.lanbetec.photoeditor.EditAction
import ads.loader.AdHelper
import app.stats.AppSession
// the stitch layout, the one whose normalization CollageLayout.isCustomLayout reads
import app.layout.FitLinePuzzleLayout as ControlPointPuzzleLayout

class CollageRotateListener(
    val activity: CollageActivity,
    val kind: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val code = CollageActivity.REQUEST_CODE
                activity.bottomSheetBehavior?.state = 4
                activity.binding.collageLayout.setAreaLineWidth(activity.margin)
                val layout = activity.binding.collageLayout
                layout.isNormalized = !layout.isNormalized
                val editBinding = layout.binding
                if (editBinding.puzzleView.puzzleLayout is ControlPointPuzzleLayout) {
                    // Only one axis keeps its pivot: orientation 1 gives (pivotX, 0), and any
                    // other orientation gives (0, pivotY).
                    val xVal = if (layout.orientation == 1) layout.pivotX else 0.0f
                    val yVal = if (layout.orientation != 1) layout.pivotY else 0.0f
                    // GUESS: the fork's applyPivot(x, y, normalized) -> the served controller's zoom/rotation pivot.
                    editBinding.gestureLayout.controller.setPivot(xVal, yVal)
                }
                activity.updateSwapIcon()
            }
            else -> {
                val code = CollageActivity.REQUEST_CODE
                AppSession.getInstance()
                AdHelper.logSimpleEvent(AppSession.getInstance(), "collage_detail", "action", "collage_right_click")
                activity.binding.collageLayout.onFilterSelected(EditAction.DoRotateAction(90.0f))
                activity.removeImageSelection(activity.binding.collageLayout.getCurrentBitmapKey())
                val currentPiece = activity.binding.collageLayout.currentPiece
                if (currentPiece != null) {
                    val rotations = activity.floatValues
                    // A piece with no entry starts at 0, so its first tap stores 90; the sum keeps
                    // growing past 360 and never wraps.
                    val rotation = rotations[currentPiece.id] ?: 0.0f
                    rotations[currentPiece.id] = rotation + 90.0f
                }
            }
        }
    }
}
