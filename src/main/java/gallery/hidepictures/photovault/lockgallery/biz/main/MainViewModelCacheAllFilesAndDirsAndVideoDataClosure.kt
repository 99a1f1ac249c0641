/*
 * Builds and stores the home page caches in one pass, run as a suspend function object that
 * ignores its scope. If caching is disabled or the view model asks to skip, it clears both results
 * and stops. Otherwise it waits half a second and takes the supplied media list or loads one. It
 * records that list on the view model and saves a last-12-months slice and the full list to
 * PageDataCache. It then does the same for folders and finally caches video directories. The view
 * model's lastMediaResult and lastDirResult are shared state, written here and nulled on the skip
 * path.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.data.CacheConfig
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import app.gallery.model.FolderItem
internal class MainViewModelCacheAllFilesAndDirsAndVideoDataClosure(
    private val viewModel: MainViewModel,
    private val filterTypeMedium: List<CleanGroup>?,
    private val filterType: Int,
    private val filterTypeDir: List<FolderItem>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // needSkipCache is read once so the same value drives both the branch and the log line.
        val skipCache = viewModel.needSkipCache(App.getAppContext())
        if (!CacheConfig.isCacheEnabled() || skipCache) {
            Logger.info(App.getAppContext(), "skip cacheAllFilesAndDirsAndVideoData, needSkipCache:" + skipCache)
            // Both results are nulled so nothing from an earlier run stays on the view model when
            // no cache is built.
            viewModel.lastMediaResult = null
            viewModel.lastDirResult = null
            return
        }

        // 延迟启动异步缓存
        delay(500)

        // 处理媒体文件数据
        val mediatInit = if (!filterTypeMedium.isNullOrEmpty()) {
            // A non-empty list passed in is reused as is; a null or empty one falls back to a
            // fresh query for filterType.
            filterTypeMedium
        } else {
            MediaDataProvider.loadMedia(App.getAppContext(), "", filterType).filterIsInstance<CleanGroup>()
        }
        val updatedList = ArrayList(mediatInit)

        // The pair records the filterType the list was built for; the trimming below reads this
        // same list back from the view model.
        viewModel.lastMediaResult = Pair(filterType, updatedList)
        // Any exception while building the recent slice is logged and swallowed, so the full list
        // is still cached afterwards.
        try {
            val time = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -12)
            val startTime = calendar.timeInMillis
            var index = -1
            viewModel.lastMediaResult?.second?.let {
                // Finds the first Medium modified before now minus 12 months; -1 means there is
                // none, and then the whole list is saved as recent.
                index = it.indexOfFirst { it is Medium && it.modified < startTime }
                viewModel.lastMediaResult?.second?.let { medias ->
                    // 只保留最近 12 个月内的条目
                    var recentMedias: List<CleanGroup> = medias
                    if (index > 0) {
                        // Example: for [Section, new, Section, old], index is 3; the item before
                        // it is a Section, so index becomes 2 and the slice is [Section, new],
                        // which drops the header that has no items after it.
                        if (medias.getOrNull(index - 1) is ThumbnailSection) {
                            index--
                        }
                        if (index > 0) {
                            recentMedias = medias.subList(0, index)
                        }
                    }
                    PageDataCache.saveRecentData(recentMedias, false)
                }
            }
            Logger.debug("prepareCacheData--recentMedias--time:" + (System.currentTimeMillis() - time))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        // 缓存媒体文件数据
        PageDataCache.saveMediumPageData(updatedList)

        // 处理目录数据
        val dataList2 = if (!filterTypeDir.isNullOrEmpty()) {
            filterTypeDir
        } else {
            MediaDataProvider.queryDirs(
                filterType,
                App.getAppContext(),
                ""
            )
        }

        // Whether the folders came from the caller or the query, only FolderItem entries are kept,
        // copied into a new ArrayList.
        val updatedList2 = ArrayList(dataList2.filterIsInstance<FolderItem>())

        viewModel.lastDirResult = Pair(filterType, updatedList2)

        // 缓存目录数据
        PageDataCache.savePageData(updatedList2)

        // 加载视频相关数据并进行缓存
        val videoDirs = MediaDataProvider.loadDirectories(App.getAppContext(), 2)
        PageDataCache.saveVideoDirData(videoDirs)
    }
}
