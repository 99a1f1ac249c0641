/*
 * Undo on the adjust panel: runs the helper's undo closure inside its continue scope.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View

class UndoClickListener(
    private val adjustHelper: AdjustRVHelper
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adjustHelper.runInContinueScope(AdjustRVHelperUndoClosure(adjustHelper))
    }
}
