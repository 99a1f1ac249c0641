/*
 * A view callback that ignores its view and only calls restore on the helper.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View

class AdjustRestoreAction(
    val helper: AdjustRVHelper
) : (View) -> Unit {
    override fun invoke(it: View) {
        helper.restore()
    }
}
