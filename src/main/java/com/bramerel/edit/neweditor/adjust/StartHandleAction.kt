package com.bramerel.edit.neweditor.adjust

import android.view.View

/**
 * The fix-range panel's start handle (kind 0): one part step back. PartAdjustManager.partUndo moves the adjust
 * history back and restores that step's ranges; its points go back onto the preview and the panel follows.
 * The handles are the panel's undo/redo pair, as the HSL panel's startIcon/endIcon are (HslHelper: toRedoOrUndo(true) /
 * (false)); partUndo/partRedo had no caller. The refresh of the panel afterwards is a GUESS.
 */
class StartHandleAction(
    private val helper: FixRangeRVHelper,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> helper.launchInScope {
                val snapshot = helper.editor.realEditor.partAdjustManager().partUndo()
                showPartStep(helper, snapshot.shapes)
            }
            else -> {}
        }
    }
}

/** Puts a part step's points (a list of its own) onto the preview and brings the panel up to date. */
internal fun showPartStep(helper: FixRangeRVHelper, shapes: List<com.lanbetec.photoeditor.adjust.localAdjust.LocalShape?>) {
    helper.editor.realEditor.editorView.adjustPreview?.scaleImageView?.let {
        it.setShapes(ArrayList(shapes))
        it.invalidate()
    }
    helper.syncState()
    helper.hasFixRanges = shapes.isNotEmpty()
    helper.refreshPanel()
}
