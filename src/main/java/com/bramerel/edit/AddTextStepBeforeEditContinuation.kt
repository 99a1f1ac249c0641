/*
 * Keeps two state slots, a label and the last result for EditorActivity.addTextStepBeforeEdit.
 * Each resume stores the result, sets the sign bit of label and re-enters that method with itself.
 */
package com.bramerel.edit

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddTextStepBeforeEditContinuation(
    private val activity: EditorActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var state0: Any? = null
    var state1: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return activity.addTextStepBeforeEdit(this)
    }
}
