package com.bramerel.edit.neweditor.adjust

import android.view.View

/**
 * The fix-range panel's end handle (kind 0): one part step forward, through PartAdjustManager.partRedo, the
 * counterpart of [StartHandleAction]. GUESS, as there.
 */
class EndHandleAction(
    private val helper: FixRangeRVHelper,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> helper.launchInScope {
                val snapshot = helper.editor.realEditor.partAdjustManager().partRedo()
                showPartStep(helper, snapshot.shapes)
            }
            else -> {}
        }
    }
}
