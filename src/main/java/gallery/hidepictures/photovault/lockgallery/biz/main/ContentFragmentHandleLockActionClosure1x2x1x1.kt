package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope

class ContentFragmentHandleLockActionClosure1x2x1x1(
    private val fragment: ContentFragment,
    private val directories: ArrayList<FolderItem>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Select mode is exited before the list is rebuilt.
        fragment.exitSelectMode()
        // The provider's cached folders still hold the locked ones: the reload below reads them anew.
        MediaDataProvider.clearCache(fragment.context)

        // The list is rebuilt by filtering against the locked folders' paths; a missing adapter
        // gives an empty list.
        val currentList = fragment.mediaAdapter?.filterDir(directories.map { it.path }.toSet()) ?: emptyList()
        val n = MainStepAction(fragment, 4)
        // The adapter's model setter takes the done step (kind 4: the fragment reloads).
        fragment.mediaAdapter?.setModels(currentList, false) { n.invoke() }
    }
}
