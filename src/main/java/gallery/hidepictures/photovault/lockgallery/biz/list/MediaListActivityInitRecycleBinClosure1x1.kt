/*
 * Restores the files selected in the activity's content fragment. It reads their paths, then
 * launches a job in the activity's lifecycle scope. That job registers a RestoreHelper as a
 * lifecycle observer before handing it a copy of the paths. Nothing is restored without a fragment
 * or a selection.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.biz.RestoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MediaListActivityInitRecycleBinClosure1x1(
    private val activity: MediaListActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MediaListActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = activity.contentFragment ?: return
        fragment.getSelectedFilesPath()?.let { selectedPaths ->
            activity.lifecycleScope.launch {
                val pathsToRestore = ArrayList(selectedPaths)
                val callback = MediaListCallback(activity, 1)
                // An empty selection still creates the callback but starts no restore.
                if (pathsToRestore.isNotEmpty()) {
                    val restoreHelper = RestoreHelper(activity)
                    activity.lifecycle.addObserver(restoreHelper)
                    restoreHelper.restoreFiles(pathsToRestore, callback)
                }
            }
        }
    }
}
