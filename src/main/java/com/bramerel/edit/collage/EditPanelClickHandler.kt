/*
 * Click callback that casts its argument to a View and runs CollageActivityInitEditPanelClosure2x1
 * through the activity's runInCoroutine.
 */
package com.bramerel.edit.collage

import android.view.View
import functions.FilterPredicate

class EditPanelClickHandler(
    val activity: CollageActivity

): FilterPredicate {
    override fun invoke(param: Any?): Any {
        val view = param as View
        CollageActivity.DEFAULT_FLAG
        activity.runInCoroutine(CollageActivityInitEditPanelClosure2x1(activity))
        return Unit
    }
}
