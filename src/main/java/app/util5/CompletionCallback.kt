/*
 * Counts one Boolean result per item and reports progress. A true result sets the shared flag and
 * tells the callback at once.
 */
package app.util5

import app.dispatch6.DispatchRunnable
import app.dispatch7.PermissionCallback
import app.holder.AdState
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class CompletionCallback(
    private val counter: AtomicInteger,
    private val flag: Ref.BooleanRef,
    private val callback: PermissionCallback,
    private val list: ArrayList<String>,
    private val activity: BaseSimpleActivity,
    private val paths: ArrayList<String>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val incrementAndGet = counter.incrementAndGet()
        val flag = this.flag
        val cb = this.callback
        if (p1) {
            flag.element = true
            cb.invoke(true, false)
        }
        // Only the call that brings the shared counter exactly to list.size runs this block. With
        // three items, that is the third result to arrive, whichever item it belongs to. It posts
        // the final report, finishes the unlock for paths and clears the loading state.
        if (incrementAndGet == list.size) {
            activity.runOnUiThread(DispatchRunnable(22, cb, flag))
            UnlockOpHandler.finishUnlock(activity, paths)
            AdState.isLoading = false
        }
    }
}
