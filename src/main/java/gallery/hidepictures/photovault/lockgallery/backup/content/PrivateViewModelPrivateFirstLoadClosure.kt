package gallery.hidepictures.photovault.lockgallery.backup.content

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListHandlerAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of [PrivateViewModel.loadPrivateFolders], the first load of the vault's folder list:
 * with no cached list ([cachedFolders] null or empty) the loading view is shown first
 * ([showLoading]); then the folders are loaded through [loadState], which gets whether a
 * cached list is already on screen (then no refresh spinner is needed).
 */
internal class PrivateViewModelPrivateFirstLoadClosure(
    private val cachedFolders: List<LockSnapshot>?,
    private val showLoading: PrivateListHandlerAction?,
    private val viewModel: PrivateViewModel,
    private val loadState: PrivateListStateHandler?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val hasCache = !cachedFolders.isNullOrEmpty()
        withContext(Dispatchers.Main) {
            if (!hasCache) {
                showLoading?.invoke()
            }
            loadState?.invoke(hasCache)
        }
    }
}
