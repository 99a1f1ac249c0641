package com.bramerel.edit

import android.view.View
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper

class EditorViewClickHandler(private val activity: EditorActivity, private val caseIndex: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val view = p1 as View
                // The HSL panel's confirm: the HSL edit is applied before the adjust values are
                // cleared, and the adjust list is closed back to no open option (mode 3 keeps the
                // items' values) before refresh.
                activity.hslHelper.apply()
                activity.adjustRvHelper.clearValues()
                activity.adjustRvHelper.resetAdjustState(3)
                activity.adjustRvHelper.refresh(null)
                activity.runInCoroutine(EditorActivitySetViewsClosure20x1(activity))
            }

            1 -> {
                // false means leave the editor; true removes the bottom mask that
                // setBottomPadding put up while loading and resumes the pending edit of the current type.
                if (!(p1 as Boolean)) {
                    activity.finish()
                } else {
                    EditorActivity.hideBottomPanels(activity)
                    when (activity.currentEditType) {
                        // NONE and unlisted types only remove the bottom mask.
                        EditType.NONE -> {
                        }

                        EditType.ADJUST -> {
                            activity.runInCoroutine { checkIfNeedStartEdit1(activity) }
                        }

                        EditType.LOOKUP -> {
                            activity.runInCoroutine { checkIfNeedStartEdit2(activity) }
                        }

                        EditType.CUTOUT -> {
                            activity.runInCoroutine { checkIfNeedStartEdit3() }
                        }

                        EditType.TEXT -> {
                            activity.runInCoroutine { checkIfNeedStartEdit4(activity) }
                        }

                        EditType.DRAWING -> {
                            activity.runInCoroutine(EditorActivityCheckIfNeedStartEditClosure5())
                        }

                        EditType.BLUR2 -> {
                            activity.runInCoroutine(EditorActivityCheckIfNeedStartEditClosure6())
                        }

                        else -> {
                        }
                    }
                }
                Unit
            }

            else -> {
                val view = p1 as View
                activity.onBackPressed()
            }
        }
    }
}
