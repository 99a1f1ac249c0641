/*
 * Fills the view model's per-filter caches so that each entry in filterTypes has data ready. In
 * folder mode the cache is dirsByFilter; when prefs.isPicMode is true it is mediaByFilter. The
 * current filterType reuses the already-loaded filterTypeData, and every other filter is loaded
 * through MediaDataProvider. When the home filter cache is off, or the view model asks to skip it,
 * both maps are emptied and nothing is loaded.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.gallery.model.FolderItem
import app.gallery.model.FolderList
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.LowMemoryHelper
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.delay

/** Prepares cache data for different filter types. */
internal class PrepareCacheDataTask(
    private val viewModel: MainViewModel,
    private val filterType: Int,
    private val filterTypeData: List<Any>,
) {
    suspend fun execute() {
        val needSkipCache = viewModel.shouldSkipCache(App.appContext)
        // Either condition alone clears both maps, so entries from an earlier run never outlive a
        // skipped refresh.
        if (!LowMemoryHelper.isHomeFilterCacheOpen() || needSkipCache) {
            LogUtils.info(App.appContext, "skip prepareCacheData, needSkipCache:$needSkipCache")
            viewModel.mediaByFilter.clear()
            viewModel.dirsByFilter.clear()
            return
        }
        // delay is cancellable, so cancelling the coroutine during this pause ends the task before
        // any map is changed.
        delay(500)
        if (!prefs.isPicMode) {
            viewModel.filterTypes.forEach { filterTypeCache ->
                if (filterTypeCache == filterType) {
                    // The old entry is removed first. If the supplied data is empty, or its first
                    // element is not a FolderItem, this filter is left with no entry rather than
                    // stale folders.
                    viewModel.dirsByFilter.remove(filterTypeCache)
                    if (filterTypeData.isNotEmpty() && filterTypeData.first() is FolderItem) {
                        viewModel.dirsByFilter[filterTypeCache] = filterTypeData as MutableList<Any>
                    }
                } else {
                    // Filters are loaded one after another inside the suspend call, so the total
                    // time grows with the number of filters.
                    val directories = MediaDataProvider.loadDirectories(App.appContext, filterTypeCache)
                    viewModel.dirsByFilter.remove(filterTypeCache)
                    viewModel.dirsByFilter[filterTypeCache] = directories
                }
            }
        } else {
            viewModel.filterTypes.forEach { filterTypeCache ->
                if (filterTypeCache == filterType) {
                    viewModel.mediaByFilter.remove(filterTypeCache)
                    // Only the first element is checked before the whole list is stored as the
                    // media cache.
                    if (filterTypeData.isNotEmpty() && filterTypeData.first() is FolderList) {
                        viewModel.mediaByFilter[filterTypeCache] = filterTypeData as MutableList<Any>
                    }
                } else {
                    val media = MediaDataProvider.loadMedia(App.appContext, "", filterTypeCache)
                    viewModel.mediaByFilter.remove(filterTypeCache)
                    viewModel.mediaByFilter[filterTypeCache] = media
                }
            }
        }
    }
}
