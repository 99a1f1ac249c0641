/*
 * Reacts to collage events chosen by kind. Kind 0 opens the adjust panel through runInCoroutine.
 * Kind 1 logs a mirror click, mirrors the current piece and toggles that piece's entry in
 * visibleFlags, which the save path later reads. Any other kind reads p1 as an Int orientation and
 * switches the collage lines between vertical and horizontal.
 */
package com.bramerel.edit.collage

import com.lanbetec.photo.puzzle.Line
import com.lanbetec.photoeditor.EditAction
import ads.loader.AdHelper
import app.stats.AppSession

class CollageMirrorListener(
    val activity: CollageActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                activity.runInCoroutine(CollageActivityInitAdjustPanelClosure1x1(activity))
            }
            1 -> {
                val requestCode = CollageActivity.REQUEST_CODE
                val eventId = "collage_detail"
                AppSession.getInstance()
                val adapter = AppSession.getInstance()
                AdHelper.logSimpleEvent(adapter, eventId, "action", "collage_mirror_click")
                activity.binding.collageLayout.onFilterSelected(EditAction.DoMirrorAction.instance)
                val currentPiece = activity.binding.collageLayout.currentPiece
                if (currentPiece != null) {
                    val mapVal = currentPiece.id
                    // A missing entry counts as false, so the first mirror stores true and a
                    // second one stores false; after an even number of mirrors the piece counts as
                    // unmirrored.
                    val oldFlag = activity.visibleFlags[mapVal] ?: false
                    activity.visibleFlags[mapVal] = !oldFlag
                }
                activity.removeImageSelection(activity.binding.collageLayout.getCurrentBitmapKey())
            }
            else -> {
                (p1 as Int).let { orient ->
                    val requestCode = CollageActivity.REQUEST_CODE
                    // A negative orient does nothing, 1 maps to VERTICAL, and any other
                    // non-negative value, such as 0 or 2, maps to HORIZONTAL.
                    if (orient >= 0) {
                        val layout = activity.binding.collageLayout
                        val isFlip = orient == 1
                        val newOrientation = if (isFlip) Line.Direction.VERTICAL else Line.Direction.HORIZONTAL
                        // The max bitmap size is computed and cached before the orientation
                        // changes, as CollagePageChangeListener does before its applyOrientation.
                        activity.viewModel.getMaxBitmapSize()
                        layout.applyOrientation(newOrientation)
                        activity.updateSwapIcon()
                        val filterHelper = activity.editorStateStore
                        filterHelper.bitmapCache.clear()
                        // Once the orientation has changed, the bitmap cache and pending jobs in
                        // editorStateStore are emptied.
                        filterHelper.pendingJobs.clear()
                    }
                }
            }
        }
    }
}
