package com.bramerel.edit.collage

import ads.loader.AdHelper
import app.stats.AppSession
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photoeditor.EditAction

class CollageFlipListener(
    val activity: CollageActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Kinds 0 and 1 open the adjust and filter panels. Kind 2 flips the current piece. Any other
     * kind requires p1 to be a PuzzleLayout, or it throws.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                activity.runInCoroutine(CollageActivityInitAdjustPanelClosure2x1(activity))
            }
            1 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                activity.runInCoroutine(CollageActivityInitFilterPanelClosure1x1(activity))
            }
            2 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                val eventId = "collage_detail"
                AppSession.getInstance()
                val adapter = AppSession.getInstance()
                AdHelper.logSimpleEvent(adapter, eventId, "action", "collage_flip_click")
                activity.binding.collageLayout.onFilterSelected(EditAction.DoFlipAction.instance)
                activity.removeImageSelection(activity.binding.collageLayout.getCurrentBitmapKey())
                val currentPiece = activity.binding.collageLayout.currentPiece
                if (currentPiece != null) {
                    val id = currentPiece.id
                    // Missing means not flipped, so each tap toggles the piece's entry in
                    // selectedFlags.
                    val oldFlag = activity.selectedFlags[id] ?: false
                    activity.selectedFlags[id] = !oldFlag
                }
            }
            else -> {
                val layout = p1 as PuzzleLayout
                val requestCode = CollageActivity.REQUEST_CODE
                val editBinding = activity.binding.collageLayout.binding
                // The zoom/pan state is reset before the layout is applied so stale gesture state
                // doesn't carry over (as PanelClickHandler's template branch does).
                editBinding.gestureLayout.controller.resetState()
                editBinding.puzzleView.setPuzzleLayout(layout, true, false)
            }
        }
    }
}
