/*
 * Keeps the suspended state of EditorActivity.addDrawingStepInPreview. On resume it stores the
 * result and calls that method again with itself.
 */
package com.bramerel.edit

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddDrawingStepInPreviewContinuation(
    private val activity: EditorActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var state0: Any? = null
    var state1: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label before handing this object back.
        label = label or Int.MIN_VALUE
        return activity.addDrawingStepInPreview(null, this)
    }
}
