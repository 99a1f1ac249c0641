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
        activity.adjustRvHelper.clearValues()
        AdjustRVHelper.selectTab(activity.adjustRvHelper, 3)
        activity.adjustRvHelper.notifyChanged()
        activity.runInCoroutine(EditorActivitySetViewsClosure20x1(activity))
    }
}
