package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * In-memory snapshots of the lists the home and list screens show, so that a screen opens with
 * the last known data while the fresh query runs: the recent media, all media, the folders, the
 * video folders, and the recent media of the edit picker. Each save replaces its snapshot with
 * a copy of the given list.
 */
object PageDataCache {
    @Volatile
    private var recentData: List<Any?>? = null

    @Volatile
    private var mediumPageData: List<Any?>? = null

    @Volatile
    private var pageData: List<Any?>? = null

    @Volatile
    private var videoDirData: List<Any?>? = null

    @Volatile
    private var editRecentData: List<Medium>? = null

    /** Whether the recent snapshot came from a full reload of the recent list. */
    @Volatile
    var recentFromReload = false
        private set

    @JvmStatic
    fun saveRecentData(list: List<*>, fromReload: Boolean) {
        recentData = ArrayList(list)
        recentFromReload = fromReload
    }

    @JvmStatic
    fun loadRecentData(): List<Any?>? = recentData

    @JvmStatic
    fun saveMediumPageData(list: List<*>) {
        mediumPageData = ArrayList(list)
    }

    @JvmStatic
    fun loadMediumPageData(): List<Any?>? = mediumPageData

    @JvmStatic
    fun savePageData(list: List<*>) {
        pageData = ArrayList(list)
    }

    @JvmStatic
    fun loadPageData(): List<Any?>? = pageData

    @JvmStatic
    fun saveVideoDirData(list: List<*>) {
        videoDirData = ArrayList(list)
    }

    @JvmStatic
    fun loadVideoDirData(): List<Any?>? = videoDirData

    @JvmStatic
    fun saveEditRecentData(list: List<Medium>) {
        editRecentData = ArrayList(list)
    }

    @JvmStatic
    fun loadEditRecentData(): List<Medium>? = editRecentData

    /** Forgets every snapshot, e.g. after media were deleted or moved. */
    @JvmStatic
    fun clear() {
        recentData = null
        mediumPageData = null
        pageData = null
        videoDirData = null
        editRecentData = null
    }
}
