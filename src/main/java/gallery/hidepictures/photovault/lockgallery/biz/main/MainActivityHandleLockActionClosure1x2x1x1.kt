package gallery.hidepictures.photovault.lockgallery.biz.main

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once the selected albums were locked (MainLockRunnable, on the main thread): select mode
 * ends and the locked albums leave the list shown, as ContentFragmentHandleLockActionClosure1x2x1x1
 * does for the list screen. The provider's cached albums are dropped, so that the next load reads
 * them without the locked pictures.
 */
class MainActivityHandleLockActionClosure1x2x1x1(
    private val activity: MainActivity,
    private val directories: ArrayList<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.exitSelectionMode()
        MediaDataProvider.clearCache(activity)
        val locked = directories.filterIsInstance<FolderItem>().map { it.path }.toSet()
        val rest = activity.selectedItems.filterNot { it is WrapperDirectory && it.directory.path in locked }
        activity.selectedItems.clear()
        activity.selectedItems.addAll(rest)
        activity.mediaAdapter?.setModels(ArrayList(rest))
    }
}
