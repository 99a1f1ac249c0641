/*
 * Click callback that casts its argument to a View and runs CollageActivityInitEditPanelClosure3x1
 * through the activity's runInCoroutine.
 */
package com.bramerel.edit.collage

import android.view.View
import functions.FilterPredicate

class EditPanelAltClickHandler(
    val activity: CollageActivity

): FilterPredicate {
    override fun invoke(param: Any?): Any {
        val view = param as View
        CollageActivity.DEFAULT_FLAG
        activity.runInCoroutine(CollageActivityInitEditPanelClosure3x1(activity))
        return Unit
    }
}
