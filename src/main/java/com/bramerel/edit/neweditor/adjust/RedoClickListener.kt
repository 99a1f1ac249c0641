/*
 * Redo on the adjust panel: runs the helper's redo closure inside its continue scope.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View

class RedoClickListener(
    private val adjustHelper: AdjustRVHelper
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adjustHelper.runInContinueScope(AdjustRVHelperRedoClosure(adjustHelper))
    }
}
