/*
 * Restores the adjust panel. It copies the current filter's LUT setting into a new FilterProperty,
 * resets the panel, then runs the restore closure with that property.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

class RestoreClickListener(
    private val adjustHelper: AdjustRVHelper
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val nowProperty =
            adjustHelper.photoEditor.getFilterProperty()

        val lutFilterProperty =
            FilterProperty().apply {
                setLUTProperty(nowProperty)
            }

        adjustHelper.resetPanel()
        adjustHelper.runInContinueScope(AdjustRVHelperRestoreClosure(adjustHelper, lutFilterProperty))
    }
}
