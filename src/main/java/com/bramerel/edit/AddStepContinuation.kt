/*
 * Keeps five saved state slots, a label and the last result for EditorActivity.addStep. Each
 * resume records the result, sets the sign bit of label and calls addStep again with two nulls and
 * itself.
 */
package com.bramerel.edit

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddStepContinuation(
    private val activity: EditorActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var state0: Any? = null
    var state1: Any? = null
    var state2: Any? = null
    var state3: Any? = null
    var state4: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val p = EditorActivity.defaultPosition
        return activity.addStep(null, null,this)
    }
}
