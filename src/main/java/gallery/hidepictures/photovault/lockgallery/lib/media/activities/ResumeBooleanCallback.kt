/*
 * Bridges a callback that reports an Int and a Boolean to a suspended coroutine, resuming it with
 * both values as a Pair.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import kotlinx.coroutines.CancellableContinuation
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ResumeBooleanCallback(
    val resumedFlag: Ref.BooleanRef,
    val continuationRef: Ref.ObjectRef<CancellableContinuation<Pair<Int, Boolean>>>
) : Function2<Int, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean) {
        // Resume only once, later results are ignored
        if (!resumedFlag.element) {
            resumedFlag.element = true
            @Suppress("UNCHECKED_CAST")
            val continuation = continuationRef.element as Continuation<Pair<Int, Boolean>>
            continuation.resumeWith(Result.success(Pair(p1, p2)))
        }
    }
}
