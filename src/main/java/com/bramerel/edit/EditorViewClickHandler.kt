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
                // The edit state is reset before the adjust helper, and the default adjust item is
                // reselected before refresh, so the list redraws with cleared values.
                activity.editManager.reset()
                activity.adjustRvHelper.resetValues()
                AdjustRVHelper.selectItem(activity.adjustRvHelper, 3)
                activity.adjustRvHelper.refresh(null)
                activity.runInCoroutine(setViewsAction(activity))
            }

            1 -> {
                // false means leave the editor; true restores the bottom bar and resumes the
                // pending edit of the current type.
                if (!(p1 as Boolean)) {
                    activity.finish()
                } else {
                    activity.restoreBottomBar()
                    when (activity.currentEditType) {
                        // NONE and unlisted types only restore the bottom bar.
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
