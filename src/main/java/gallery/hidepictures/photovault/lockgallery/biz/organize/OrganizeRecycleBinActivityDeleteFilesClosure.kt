/*
 * Suspending delete action for the items selected in the activity's content fragment. It stops
 * when there is no fragment or the selected path list is null or empty. Otherwise it shows the
 * fragment's bottom actions with a CancelJobAction wrapping a suspended continuation. Only after
 * that continuation resumes does it call deleteAction, selecting all remaining items in its
 * callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import gallery.hidepictures.photovault.lockgallery.biz.main.CancelJobAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class OrganizeRecycleBinActivityDeleteFilesClosure(
    private val activity: OrganizeRecycleBinActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: OrganizeRecycleBinActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = activity.contentFragment ?: return
        val deletePaths = fragment.getSelectedFilesPath() ?: return
        if (deletePaths.isEmpty()) return
        activity.contentFragment?.let { f ->
            // Waits until the fragment resumes the continuation through the action
            suspendCancellableCoroutine<Any> { job ->
                val cancelJobAction = CancelJobAction(job)
                f.showBottomActions(cancelJobAction)
            }
        }
        // If the coroutine is cancelled while waiting, a CancellationException leaves invoke
        // before this line, so nothing is deleted.
        activity.deleteAction(deletePaths) { activity.selectedAll() }
    }
}
