package gallery.hidepictures.photovault.lockgallery.biz

import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import kotlinx.coroutines.CoroutineScope

/**
 * The lock of [items] once the user has confirmed it (LockFilesCallback, launched on the main
 * dispatcher in the activity's scope), as LockHelperLockFilesClosure does for the helper:
 * LockFilesTask's first kind shows the progress dialog and the target-folder picker, preselecting
 * [path], and [callback] gets the outcome.
 */
class LockFilesManagerLockFilesClosure(
    private val presenter: LockFilesManager,
    private val path: String,
    private val items: ArrayList<String>,
    private val lockSource: FilesLockSource,
    private val callback: FilterPredicate,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LockFilesTask(presenter, items, path, items, lockSource) { locked -> callback.invoke(locked) }.run()
    }
}
