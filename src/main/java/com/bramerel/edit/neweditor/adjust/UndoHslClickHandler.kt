/*
 * Routes an undo tap by mode: mode 0 launches the FixRangeRVHelper undo closure in the helper's
 * scope, and any other mode calls HslHelper.toRedoOrUndo with isRedo false.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View

class UndoHslClickHandler(
    private val owner: Any,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {

        when (mode) {

            0 -> {
                val helper = owner as FixRangeRVHelper
                helper.launchInScope(FixRangeRVHelperUndoClosure(helper))
            }

            else -> {
                val helper = owner as HslHelper
                helper.toRedoOrUndo(isRedo = false)
            }
        }
    }
}
