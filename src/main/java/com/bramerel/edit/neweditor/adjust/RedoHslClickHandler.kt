/*
 * Routes a redo tap by mode: mode 0 launches the FixRangeRVHelper redo closure in the helper's
 * scope, and any other mode calls HslHelper.toRedoOrUndo with isRedo true.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View

class RedoHslClickHandler(
    private val owner: Any,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {

        when (mode) {

            0 -> {
                val helper = owner as FixRangeRVHelper
                helper.launchInScope(FixRangeRVHelperRedoClosure(helper))
            }

            else -> {
                val helper = owner as HslHelper
                helper.toRedoOrUndo(isRedo = true)
            }
        }
    }
}
