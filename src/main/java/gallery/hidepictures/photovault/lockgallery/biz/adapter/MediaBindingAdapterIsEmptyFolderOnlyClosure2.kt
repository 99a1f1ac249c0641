package gallery.hidepictures.photovault.lockgallery.biz.adapter

import kotlinx.coroutines.CoroutineScope

internal class MediaBindingAdapterIsEmptyFolderOnlyClosure2(
    private val adapter: MediaBindingAdapter
) : suspend (CoroutineScope) -> Boolean {

    /**
     * Some folder is selected and every selected folder is empty; a selection of files alone is not.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = adapter.getSelectedDirs().all {
        it.directory.mediaCnt == 0
    } && adapter.getSelectedDirs().isNotEmpty()
}
