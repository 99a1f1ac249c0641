package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import Y.b_2
import he.g_2
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Adapts a (Int, Boolean) result into a one-shot resume of the coroutine stored in
 * continuationRef.
 */
class ResumeBooleanCallback(
    val resumedFlag: Ref.BooleanRef,
    val continuationRef: Ref.ObjectRef<g_2<b_2<Int, Boolean>>>
) : Function2<Int, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean) {
        // Resume only once, later results are ignored
        if (!resumedFlag.element) {
            // The flag is set before resuming, so a call made during resumeWith is dropped instead
            // of resuming twice.
            resumedFlag.element = true
            @Suppress("UNCHECKED_CAST")
            val continuation = continuationRef.element as Continuation<b_2<Int, Boolean>>
            continuation.resumeWith(Result.success(b_2(p1, p2)))
        }
    }
}
