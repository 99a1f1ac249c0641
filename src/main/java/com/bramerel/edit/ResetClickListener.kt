package com.bramerel.edit

import android.view.View
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper

class ResetClickListener(val activity: EditorActivity) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        val it  = it as View
        val activity = activity
        val i = EditorActivity.DEFAULT_INDEX
        // Values are cleared and tab 3 is selected before notifyChanged, so the refresh shows the
        // reset state.
        activity.hslHelper.apply()
        activity.adjustHelper.clearValues()
        AdjustRVHelper.selectTab(activity.adjustHelper, 3)
        activity.adjustHelper.notifyChanged()
        activity.runInCoroutine(`EditorActivity$setViews$20$1`(activity, null))
    }
}
