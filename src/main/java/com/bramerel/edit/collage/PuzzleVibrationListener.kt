/*
 * Responds to puzzle piece gestures with haptic feedback and GL state resets. Long presses and the
 * start of a swap vibrate for 50 ms, while releasing a piece or ending a swap clears the GL
 * controller's current piece.
 */
package com.bramerel.edit.collage

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photo.puzzle.PuzzleView
import com.lanbetec.photo.puzzle.PuzzleView.ActionMode

/**
 * Handles puzzle vibration feedback and basic puzzle view callbacks
 */
class PuzzleVibrationListener(
    private val activity: CollageActivity
) : PuzzleView.OnPieceActionListener {

    override fun onLongPress() {
        vibrate()
    }

    override fun onPieceReleased() {
        activity.binding.collageLayout.glController.currentPiece = null
    }

    override fun onPieceActionEnd(piece: PuzzlePiece?, actionMode: Int) {
        // The rotate button is refreshed after any swap, even when the piece argument is null and
        // the method returns below.
        if (actionMode == ActionMode.SWAP.ordinal) {
            activity.updateRotateButton()
        }

        if (piece == null) return

        val collageLayout = activity.binding.collageLayout
        val filterRenderer = collageLayout.glController

        if (actionMode == ActionMode.SWAP.ordinal) {
            collageLayout.binding.gestureLayout.controller.settings.setPanEnabled(true).setZoomEnabled(true) // GUESS: fork flag U.l = gestures on (as CompositeEditView)
            filterRenderer.currentPiece = null
        }
    }

    override fun onPieceActionStart(piece: PuzzlePiece, actionMode: Int) {
        if (ActionMode.SWAP.ordinal == actionMode) {
            vibrate()
        }
    }

    private fun vibrate() {
        val vibrator = activity.getSystemService("vibrator") as Vibrator
        // API 26 and later use a one-shot VibrationEffect at the platform default amplitude; older
        // versions use the duration-only call.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(50L, -1))
        } else {
            vibrator.vibrate(50L)
        }
    }
}
