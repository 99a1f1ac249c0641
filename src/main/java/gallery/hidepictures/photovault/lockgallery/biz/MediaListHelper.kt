/*
 * Keeps gallery screen data in the in-memory object cache under fixed string keys, so screens can
 * read it back later. Each save method returns early on null or empty input, copies the list
 * before storing it, and logs any exception instead of throwing it. Some savers filter entries by
 * type or path first. The recent and video-folder savers skip storing when caching is off or the
 * data goes over CacheConfig.maxFilesCloseCache.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import gallery.hidepictures.photovault.lockgallery.data.CacheConfig
import app.events.ErrorLogger
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import app.gallery.model.FolderItem
object MediaListHelper {

    /**
     * Returns null when the key is absent, when the stored value is not a List, or when reading
     * the cache throws.
     */
    fun loadEditRecentData(): List<*>? {
        return try {
            MemoryCache.getInstance().cache["edit_recent_data"] as? List<*>
        } catch (e: Exception) {
            null
        }
    }

    fun saveEditRecentData(data: List<*>?) {
        try {
            // An empty list stores nothing, so any earlier cached entry stays in place.
            if (data.isNullOrEmpty()) return
            val dataCopy = data.toMutableList()
            MemoryCache.getInstance().put(
                dataCopy,
                "edit_recent_data"
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Stores directories under page_data after dropping the two recent default paths and
     * excludePath, and a null excludePath drops only the defaults. DirectoryModel entries are
     * stored unwrapped as their directory, FolderItem entries are stored as they are, and any
     * other type is discarded, so a list with no matches stores an empty list.
     */
    fun savePageDataExcept(excludePath: String?, data: List<*>?) {
        try {
            if (data.isNullOrEmpty()) return
            val dataCopy = data.toMutableList()
            val filterData = ArrayList<Any?>().apply {
                dataCopy.forEach {
                    if (it is DirectoryModel) {
                        if (it.directory.path != "video_recent_default_path" &&
                            it.directory.path != "recent_default_path" &&
                            (excludePath == null || it.directory.path != excludePath)) {
                            this.add(it.directory)
                        }
                    } else if (it is FolderItem) {
                        if (it.path != "video_recent_default_path" &&
                            it.path != "recent_default_path" &&
                            (excludePath == null || it.path != excludePath)) {
                            this.add(it)
                        }
                    }
                }
            }
            MemoryCache.getInstance().put(
                filterData,
                "page_data"
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun savePageData(data: List<*>?) {
        MediaListHelper.savePageDataExcept(null, data)
    }

    /**
     * Keeps only CleanGroup entries before storing under page_medium_data, and all other entries
     * are dropped.
     */
    fun saveMediumPageData(data: ArrayList<*>?) {
        try {
            if (data.isNullOrEmpty()) return
            val dataCopy = data.toMutableList()
            val realData = ArrayList<Any?>().apply {
                dataCopy.forEach {
                    if (it is CleanGroup) {
                        this.add(it)
                    }
                }
            }

            MemoryCache.getInstance().put(
                realData,
                "page_medium_data"
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * 保存Recent界面的数据
     *
     * @param data 数据
     * @param isLowMemory 为true时不检查缓存限制，直接保存
     */
    fun saveRecentData(
        data: List<*>?,
        isLowMemory: Boolean,
    ) {
        try {
            if (data.isNullOrEmpty()) return

            // Low-memory saves bypass both the cache-enabled check and the size limit.
            if (isLowMemory) {
                val dataCopy = data.toMutableList()
                MemoryCache.getInstance().put(
                    dataCopy,
                    "recent_data"
                )
                return
            }

            // Here the limit counts list entries. For example, with a limit of 1000, a list of
            // 1001 items is not cached and the skip is logged.
            val skip = data.size > CacheConfig.maxFilesCloseCache
            if (CacheConfig.isCacheEnabled() && !skip) {
                val dataCopy = data.toMutableList()
                MemoryCache.getInstance().put(
                    dataCopy,
                    "recent_data"
                )
            } else {
                Logger2.log(App.appContext, "skip setRecentPageData, needSkipCache:$skip")
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Caches the video folder list under JUST_FOR_VIDEO_DIR_LIST only when caching is enabled and
     * the total media count is within the limit.
     */
    fun saveVideoDirData(data: List<FolderItem>?) {
        try {
            if (data.isNullOrEmpty()) return
            val counts = data.map { it.mediaCnt }
            // The limit applies to the total media count. For example, folders of 300 and 800 give
            // 1100, which is compared with maxFilesCloseCache.
            val skip = counts.sum() > CacheConfig.maxFilesCloseCache
            if (CacheConfig.isCacheEnabled() && !skip) {
                val dataCopy = data.toMutableList()
                MemoryCache.getInstance().put(
                    dataCopy,
                    "JUST_FOR_VIDEO_DIR_LIST"
                )
            } else {
                Logger2.log(App.appContext, "skip setVideoData, needSkipCache:$skip")
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

}
