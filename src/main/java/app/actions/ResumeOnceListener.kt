package app.actions

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Clears the activity's dialog and resumes a waiting coroutine at most once.
 * Left out, as nothing builds it as one: the value-provider side (provide, combining three held
 * providers into an obfuscated CombinedResult) with its no-argument constructor.
 */
class ResumeOnceListener(
    @JvmField val activity: Any?,
    @JvmField var resumedRef: Any?,
    @JvmField var continuationRef: Any?
) {

    fun cancelAndResume() {
        (activity as BaseSimpleActivity).conflictDialog = null
        val resumedFlag = resumedRef as Ref.BooleanRef
        // The shared flag makes sure the continuation is resumed at most once. A second resume
        // would throw.
        if (!resumedFlag.element) {
            resumedFlag.element = true
            @Suppress("UNCHECKED_CAST")
            val continuation = (continuationRef as Ref.ObjectRef<*>).element as Continuation<Any?>
            continuation.resumeWith(Result.success(null))
        }
    }
}
