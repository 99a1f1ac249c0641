package app.actions

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.provider.ValueProvider
import app.result.CombinedResult
import app.result.ResultFactory
import app.result.ResultPart
import app.result.ResultSource
import app.holder.ResultHolder
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Clears the activity's dialog and resumes a waiting coroutine at most once; as a provider
 * it combines the values of the held providers.
 */
class ResumeOnceListener(
    @JvmField val activity: Any?,
    @JvmField var resumedRef: Any?,
    @JvmField var continuationRef: Any?
) : ValueProvider {

    /**
     * This constructor leaves the two refs null, so only provide-style use fits it, not
     * cancelAndResume.
     */
    constructor() : this(ArrayList<Any?>(), null, null)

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

    override fun provide(): Any? {
        val value = (activity as ValueProvider).provide()
        val value2 = (resumedRef as ValueProvider).provide() as ResultPart
        val value3 = ((continuationRef as ResultHolder).value as ResultFactory).context
        return CombinedResult(value as ResultSource, value2, value3)
    }
}
