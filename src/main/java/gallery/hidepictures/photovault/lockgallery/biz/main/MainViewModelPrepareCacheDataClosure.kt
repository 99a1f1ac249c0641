/*
 * Suspending block that refreshes the main view model's per-filter caches. When caching is
 * disabled or the model asks to skip, both caches are emptied and nothing is loaded. Otherwise the
 * recent media are saved to the page cache first. After a short pause, every filter type in the
 * model is cached again: the active type from the data already on screen, and the others loaded
 * fresh from the media provider. Normal mode fills dirCache with folders, while clean mode fills
 * mediaCache with grouped items, and each mode leaves the other cache untouched.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.data.CacheConfig
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import app.gallery.model.FolderItem
class MainViewModelPrepareCacheDataClosure(
    private val model: MainViewModel,
    private val filterType: Int,
    private val filterTypeData: List<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val skipCache = model.needSkipCache(App.AppUtils.getAppContext())
        if (!CacheConfig.isEnabled() || skipCache) {
            Logger2.log(App.AppUtils.getAppContext(), "skip prepareCacheData, needSkipCache:$skipCache")
            //清空缓存
            model.mediaCache.clear()
            model.dirCache.clear()
            return
        }
        val context = App.AppUtils.getAppContext()
        val editRecentData = MediaDataProvider.queryMedia(context)
        PageDataCache.saveEditRecentData(editRecentData)
        delay(500)//缓存所有类型的媒体
        if (!MainViewModel.settings.isCleanMode()) {
            model.filterTypes.forEach { type ->
                if (type == filterType) {
                    //如果已经缓存了当前类型的，更新新的数据
                    model.dirCache.remove(type)
                    // Only the first element's type is checked. If the list is empty or starts
                    // with a different kind of item, the active type stays absent from dirCache
                    // after the remove above.
                    if (filterTypeData.isNotEmpty() && filterTypeData.first() is FolderItem)
                        model.dirCache[type] = filterTypeData.filterIsInstance<FolderItem>()
                } else {
                    //跟当前类型不同的，更新去读缓存数据
                    model.dirCache.remove(type)
                    // Each non-active filter type costs one provider query, so the time spent
                    // grows with the number of filter types.
                    model.dirCache[type] = MediaDataProvider.loadDirectories(context, type).filterIsInstance<FolderItem>()
                }
            }
        } else //更新Clean缓存
            model.filterTypes.forEach { type ->
                if (type == filterType) {
                    //如果已经缓存了当前类型的，更新新的数据
                    model.mediaCache.remove(type)
                    if (filterTypeData.isNotEmpty() && filterTypeData.first() is CleanGroup)
                        // As in the folder branch, the active type's old entry is removed even
                        // when no matching data replaces it.
                        model.mediaCache[type] = filterTypeData.filterIsInstance<CleanGroup>()
                } else {
                    //跟当前类型不同的，更新去读缓存数据
                    model.mediaCache.remove(type)
                    // Items that are not of the grouped type are dropped, so a type whose load
                    // returns none gets an empty list rather than no entry.
                    model.mediaCache[type] = MediaDataProvider.loadMedia(context, "", type).filterIsInstance<CleanGroup>()
                }
            }
    }
}
