package gallery.hidepictures.photovault.lockgallery.biz.adapter

import kotlinx.coroutines.CoroutineScope

internal class MediaBindingAdapterIsEmptyFolderOnlyClosure2(
    private val adapter: MediaBindingAdapter
) : suspend (CoroutineScope) -> Boolean {

    /**
     * all() is true on an empty selection, so no selected folders counts as empty-only.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = adapter.getSelectedDirs().all {
        it.directory.mediaCnt == 0
    }
}
