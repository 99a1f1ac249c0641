/*
 * A view callback that ignores the view and calls toRedoOrUndo(false) on its helper.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View

class HslPanelHideAction(
    val hslHelper: HslHelper
): (View) -> Unit {
    override fun invoke(position: View) {
        hslHelper.toRedoOrUndo(false)
    }
}
