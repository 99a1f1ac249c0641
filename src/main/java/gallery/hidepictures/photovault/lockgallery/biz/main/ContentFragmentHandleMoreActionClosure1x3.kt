/*
 * Opens the first selected folder in MediaListActivity with request code 1008. Whatever result
 * comes back, the callback reloads the fragment. A null or empty folder selection ends the call
 * before anything launches, and any folders after the first are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentHandleMoreActionClosure1x3(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ContentFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        val dirs = fragment.mediaAdapter?.getSelectedDirs()
        if (dirs.isNullOrEmpty()) {
            return
        }
        val folder = dirs.first().directory
        // requireActivity throws if the fragment is no longer attached to an activity.
        val activity = fragment.requireActivity()
        MediaListActivity.DirectoryLauncher.launch(
            activity,
            folder.path,
            1008,
            { result, data ->
                fragment.reload()
            })
    }
}
