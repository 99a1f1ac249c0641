package com.ga.editor.basecommon.mvpvm

import task.CancelableTask

/** The one [CancelableTask] that every BindingBottomSheetDialog reads when it is built. */
object TaskHolder {
    @JvmField
    val task: CancelableTask = CancelableTask()
}
