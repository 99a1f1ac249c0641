/*
 * Mode 0 casts the argument to a View and runs initAdjustPanelAltAction through runInCoroutine.
 * Any other mode needs a Float ratio, throwing ClassCastException otherwise, and passes it to the
 * collage layout's setLayoutTemplate.
 */
package com.bramerel.edit.collage

import android.view.View
import functions.FilterPredicate

class TemplateClickHandler(
    val activity: CollageActivity,
    val mode: Int,
): FilterPredicate {
    override fun invoke(param: Any?): Any {
        return when (mode) {
            0 -> {
                val view = param as View
                CollageActivity.DEFAULT_FLAG
                activity.runInCoroutine(initAdjustPanelAltAction(activity))
                Unit
            }

            else -> {
                val ratio = param as Float
                CollageActivity.DEFAULT_FLAG
                activity.binding.collageLayout.setLayoutTemplate(ratio)
                Unit
            }
        }
    }
}
