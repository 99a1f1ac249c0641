@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.inmobi.media

import app.dispatch3.SuspendWaiter
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation(
    val owner: WaitingTask,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var source: SuspendWaiter? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner's state machine that this continuation is being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters the owner's await with this object, so the stored result and label carry
        // across the resume.
        return owner.await(this)
    }
}
