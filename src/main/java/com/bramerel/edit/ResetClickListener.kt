package com.bramerel.edit

import android.view.View
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper

class ResetClickListener(val activity: EditorActivity) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        val it  = it as View
        val activity = activity
        val i = EditorActivity.DEFAULT_INDEX
        // Values are cleared and the adjust list is closed back to no open option (mode 3 keeps the
        // items' values) before the list is redrawn, so the refresh shows the reset state.
        activity.hslHelper.apply()
        activity.adjustRvHelper.clearValues()
        activity.adjustRvHelper.resetAdjustState(3)
        activity.adjustRvHelper.notifyAdapterChanged()
        activity.runInCoroutine(EditorActivitySetViewsClosure20x1(activity))
    }
}
