/*
 * Drives the home screen's album and media lists: each load request runs on an IO coroutine, is
 * checked against per-filter caches and preloaded results, and ends up as MainState values and
 * MainUiState events. A new dir load or media load cancels the previous job of the same kind
 * before launching. After a fresh MediaDataProvider query, the lists go to prepareCacheData and
 * cacheAllFilesAndDirsAndVideoData, and each of these also cancels its own earlier job. The
 * companion holds state shared across instances: the settings, the preload Deferreds filled by
 * preLoadData and read by the first loads, and startup upkeep for the recycle bin and the default
 * folder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import analytics.GACache
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import common.countFiles
import common.getFileSize
import common.getFileUri
import common.isPathAccessible
import common.toast
import app.events.ErrorLogger
import extensions.getConfig
import extensions.getMediaDao
import extensions.getRecycleBinStore
import extensions.prepareFolderItems
import extensions.shareUri
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.addHeaderAndFooter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.buildModels
import gallery.hidepictures.photovault.lockgallery.data.ContentLimit
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.mvi.MviEffect
import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent
import gallery.hidepictures.photovault.lockgallery.mvi.MviState
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.DebugLog
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import np.NPFog
import prefs.PreferenceStore
import app.dispatch.InitTaskProvider
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class MainViewModel : BaseViewModel<MviIntent, MviState, MviEffect>() {

    /**
     * Copy of the last queried list, kept only for filter type 15; handleLoadMediaData compares
     * the next query against it to decide whether caches need rebuilding.
     */
    var cachedMedia: ArrayList<CleanGroup>? = null
    /**
     * Filter type paired with its list; it is reused only when isUseCache is set and the first
     * element equals the requested filter type.
     */
    var lastMediaResult: Pair<Int, List<CleanGroup>>? = null
    var lastDirResult: Pair<Int, List<FolderItem>>? = null
    /**
     * Lists keyed by filter type; they are read only when an action comes from a filter-type
     * change.
     */
    val dirCache = LinkedHashMap<Int, List<FolderItem>>()
    val mediaCache = LinkedHashMap<Int, List<CleanGroup>>()

    var isLoaded = false
    val firstLoad = AtomicBoolean(true)
    /**
     * Incremented for every dir load and handed to that load's closure, so each request carries a
     * higher number than the ones before it.
     */
    val loadSequence = AtomicInteger(0)

    /**
     * Kept so that the next request of the same kind can cancel the running one.
     */
    var loadDataJob: Job? = null
    var loadMediaJob: Job? = null

    var cacheJob: Job? = null
    var allFilesJob: Job? = null

    /**
     * Added to the context of every job this class launches.
     */
    val errorHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    val filterTypes = arrayListOf(9, 15)
    /**
     * NONE mode skips locking, so reading value from two threads at once could run the initializer
     * twice; handleLoadMediaData reads it after results are published.
     */
    val homeMediaState = lazy(LazyThreadSafetyMode.NONE, InitTaskProvider(9))

    override fun createInitialState(): MviState = MainState.EmptyState

    /**
     * The casts throw if an intent or state of another type arrives.
     */
    override fun handleAction(action: MviIntent, state: MviState) {
        val action = action as MainAction
        val state = state as MainState
        val handler = errorHandler

        when (action) {
            is MainAction.LoadDirData -> {
                val sequence = loadSequence.incrementAndGet()
                loadDataJob?.isActive
                loadDataJob?.cancel()
                loadDataJob = viewModelScope.launch(
                    Dispatchers.IO + handler,
                    block = MainViewModelOnActionClosure3(this, action, sequence)
                )
            }

            is MainAction.LoadMediaData -> {
                loadMediaJob?.cancel()
                loadMediaJob = viewModelScope.launch(
                    Dispatchers.IO + handler,
                    block = MainViewModelOnActionClosure4(this, action)
                )
            }
        }

    }

    /**
     * Ready is emitted and the state reset first; then at most one cache branch runs, the fresh
     * query runs unless the filter cache hit, and the caches are refreshed only when the data
     * changed.
     */
    internal suspend fun handleLoadMediaData(action: MainAction.LoadMediaData) {
        System.currentTimeMillis()
        emitEvent(MainUiState.Ready.INSTANCE)
        setState(MainState.EmptyState)
        val filterType = action.filterType
        var cacheData: LoadedMedia? = null
        // A hit here skips the query entirely, because cacheData is no longer null.
        if (action.isFromFilterType) {
            //only get cache data
            val cached = mediaCache[filterType] ?: emptyList()
            if (cached.isNotEmpty()) {
                cacheData = LoadedMedia(cached)
            } else {
                emitEvent(MainUiState.Loading())
            }
        } else if (action.isUseCache && lastMediaResult != null && filterType == lastMediaResult?.first) {
            if (!lastMediaResult?.second.isNullOrEmpty()) {
                val resultData = buildModels(lastMediaResult?.second!!, action.isGridType)
                val finalResultData = addHeaderAndFooter(resultData, action.isSearchOpen)
                setState(MainState.LoadedMediasState(finalResultData, filterType))
            } else {
                emitEvent(MainUiState.Loading())
            }
        } else if (action.isShowLoading) {
            emitEvent(MainUiState.Loading())
        }

        var isDataChanged = true
        var mediaList: List<CleanGroup>? = null
        if (cacheData == null) {
            // A non-empty preloaded list replaces the query, so clearCache is ignored in that
            // case.
            val preloaded = preLoadMediaJob?.await()
            val data: List<CleanGroup> = if (preloaded.isNullOrEmpty()) {
                if (action.clearCache) {
                    MediaDataProvider.clearCache(action.activity)
                }
                MediaDataProvider.queryMedia(action.activity, action.isFirst, filterType, action.query).filterIsInstance<CleanGroup>()
            } else {
                preloaded
            }
            // only the default filter keeps a copy to detect changes
            if (filterType == 15) {
                if (!cachedMedia.isNullOrEmpty()) {
                    isDataChanged = cachedMedia != data
                    cachedMedia = ArrayList(data)
                } else {
                    cachedMedia = ArrayList(data)
                }
            }
            DebugLog.logMedia("isDataChangeInDefaultFilter: $isDataChanged filterType: $filterType")
            // Comparison loads never clear the preloads or rebuild caches, whatever the result.
            if (isDataChanged && !action.isFromCompare) {
                preLoadDirJob = null
                preLoadMediaJob = null
                prepareCacheData(ArrayList(data), filterType)
            }
            cacheData = LoadedMedia(data)
            mediaList = data
        }
        cacheData?.let { emitState(it, action) }
        emitEvent(MainUiState.Idle.INSTANCE)
        Logger.log("homeMedia = ${mediaList?.size}, filterType = $filterType")
        homeMediaState.value
        if (isDataChanged && !action.isFromCompare) {
            // mediaList is null after a filter-cache hit; in that case, and while search is open,
            // no list is passed on.
            val data = if (action.isSearchOpen || mediaList == null) null else ArrayList(mediaList)
            cacheAllFilesAndDirsAndVideoData(
                action.filterType,
                data,
                null
            )
        }
    }

    /**
     * Can publish up to three interim states (filter cache, preload, last result), then returns
     * the fresh list to its caller instead of emitting it.
     */
    internal suspend fun loadData(action: MainAction.LoadDirData): LoadedDir {
        if (action.isFromFilterType) {
            val cacheData = dirCache[action.filterType] ?: emptyList()
            if (cacheData.isNotEmpty()) {
                // A copy is passed, so the cached list itself is not handed to prepareFolderItems.
                val folders = action.activity.prepareFolderItems(ArrayList(cacheData))
                emitState(LoadedDir(isAllData = true, data = folders), action)
            } else {
                emitEvent(MainUiState.Loading())
            }
        } else if (action.isShowLoading) {
            emitEvent(MainUiState.Loading())
        }
        val preloaded = preLoadDirJob?.await()
        if (!preloaded.isNullOrEmpty()) {
            emitState(LoadedDir(isAllData = true, data = preloaded), action)
        }
        // Both preloads are dropped after the first dir load, so every later load queries
        // directly.
        preLoadDirJob = null
        preLoadMediaJob = null
        if (action.isUseCache && lastDirResult != null && action.filterType == lastDirResult?.first) {
            lastDirResult?.second?.let {
                // A matching but empty earlier result shows the loading indicator instead of an
                // empty list.
                if (it.isEmpty()) {
                    emitEvent(MainUiState.Loading())
                } else {
                    emitState(LoadedDir(isAllData = true, data = it), action)
                }
            }
        }
        if (action.clearCache) {
            MediaDataProvider.clearCache(action.activity)
        }
        val list = MediaDataProvider.queryDirs(action.filterType, action.activity, action.query).filterIsInstance<FolderItem>()
        val size = list.size
        val sumMedia = list.map { it.mediaCnt }.sum()
        DebugLog.logDir(
            "loadData: after MediaDataProvider.query dirCount=$size sumMedia=$sumMedia isFirst=${action.isFirst}" +
                " forceRefresh=${action.forceRefresh} isFromCompare=${action.isFromCompare}"
        )
        val count = list.map { it.mediaCnt }.sum()
        val dirs = list.map { "${it.name}=${it.mediaCnt}" }.toString()
        Logger.log("homeDir = $dirs, count = $count, filterType = ${action.filterType}")
        // Comparison loads leave the caches as they are.
        if (!action.isFromCompare) {
            prepareCacheData(ArrayList(list), action.filterType)
        }
        return LoadedDir(isAllData = true, data = list)
    }

    /**
     * The check is strictly greater than: with 5000 files and maxFiles 5000, the result is false.
     */
    internal fun needSkipCache(context: Context): Boolean {
        val fileCount = context.getMediaDao().countFiles()
        val maxFiles = ContentLimit.maxFiles
        val needSkipCache = fileCount > maxFiles
        Logger.log("needSkipCache,fileCount=$fileCount,maxfiles=$maxFiles")
        return needSkipCache
    }

    suspend fun emitState(loadedDir: LoadedDir, action: MainAction.LoadDirData) {
        val mediaCntSum = loadedDir.data.map { it.mediaCnt }.sum()
        val data = loadedDir.data
        // Only the first five folders go into the log line.
        val preview = data.take(5).joinToString { "${it.name}=${it.mediaCnt}" }
        val size = data.size
        DebugLog.logDir(
            "emit LoadedDir\u2192LoadedDirsState: isAllData=${loadedDir.isAllData} dirCount=$size mediaCntSum=" +
                "$mediaCntSum isFirst=${action.isFirst} forceRefresh=${action.forceRefresh}" +
                " isFromCompare=${action.isFromCompare} preview=[$preview]"
        )
        val models = buildModels(ArrayList(data), action.isGridType)
        // The albums are shown in the home's sort: the refresh closure sorts them (sortDirectories),
        // adds the header and footer and sets the state.
        MainViewModelRefreshDataClosure(models, action.activity, this, action.isGridType, action.isSearchOpen, action.filterType)
            .invoke(viewModelScope)
    }

    /**
     * Unlike the dir path, no sorting step runs here; the models are set as state directly.
     */
    suspend fun emitState(loadedMedia: LoadedMedia, action: MainAction.LoadMediaData) {
        val models = buildModels(ArrayList(loadedMedia.data), action.isGridType)
        val result = addHeaderAndFooter(models, action.isSearchOpen)
        val newState = MainState.LoadedMediasState(result, action.filterType)
        setState(newState)
    }

    fun cacheAllFilesAndDirsAndVideoData(
        filterType: Int,
        mediaLists: ArrayList<CleanGroup>?,
        dirLists: List<FolderItem>?
    ) {
        allFilesJob?.cancel()
        // Runs on the provider's dispatcher rather than Dispatchers.IO.
        allFilesJob = viewModelScope.launch(
            MediaDataProvider.dispatcher + errorHandler,
            block = MainViewModelCacheAllFilesAndDirsAndVideoDataClosure(this, mediaLists, filterType, dirLists)
        )
    }

    /**
     * Takes a star-projected list because both folder lists and media lists are passed here.
     */
    fun prepareCacheData(
        dataLists: ArrayList<*>,
        filterType: Int
    ) {
        cacheJob?.cancel()
        cacheJob = viewModelScope.launch(
            MediaDataProvider.dispatcher + errorHandler,
            block = MainViewModelPrepareCacheDataClosure(this, filterType, dataLists)
        )
    }

    companion object {
        /**
         * Read once, from the application context, when the companion is initialized.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val settings: AppConfig = App.getAppContext().getConfig()
        /**
         * Static, so they can be started by preLoadData before any view model exists; the first
         * loads await them and then set them to null.
         */
        var preLoadDirJob: Deferred<List<FolderItem>>? = null
        var preLoadMediaJob: Deferred<List<CleanGroup>>? = null

        /**
         * The toast and shareUri run only when the default path is an accessible directory with no
         * entries, zero size and zero counted files. The stored path is cleared whenever it was
         * non-empty, even if it was not accessible.
         */
        fun cleanEmptyDir(activity: MainActivity) {
            val config = activity.getConfig()
            if (config.getDefaultPath().isNotEmpty()) {
                val dir = File(config.getDefaultPath())
                val path = dir.absolutePath
                if (activity.isPathAccessible(path, null) && dir.isDirectory) {
                    val list = dir.list()
                    if (list != null && list.isEmpty() && activity.getFileSize(dir, true) == 0L &&
                        (if (dir.isDirectory) dir.countFiles(true) else 1) == 0
                    ) {
                        val message = activity.getString(NPFog.d(2126240084))
                        activity.toast(String.format(message, config.getDefaultPath()), 1, true)
                        activity.shareUri(activity.applicationContext.getFileUri(dir), true, true, null)
                    }
                }
                config.clearDefaultPath()
            }
        }

        /**
         * Waits until the settings file is read from disk, so the load that follows reads its
         * filter and sort settings without stalling on the first read.
         */
        fun prepareSettings() {
            settings.prefs.all
        }

        @JvmStatic
        fun reportFilesClose() {
            // No event is sent unless settings.isEnabled is true.
            if (settings.isEnabled) {
                GACache.sendEvent(
                    "file_select",
                    "action",
                    "files_close_click",
                    "SendGA: file_select -> files_close_click"
                )
            }
        }

        fun runStartupChecks() {
            val context = App.getAppContext()
            val config = context.getConfig()
            // Runs at most once per 86,400,000 ms (one day). The timestamp is saved before
            // deleting, so a failed delete is not retried on the same day.
            if (config.isBinCheckEnabled() &&
                config.prefs.getLong("last_bin_check", 0L) < System.currentTimeMillis() - 86400000
            ) {
                val currentTime = System.currentTimeMillis()
                config.prefs.edit().putLong("last_bin_check", currentTime).apply()
                val deletedMedia =
                    context.getMediaDao().deleteOldRecycleBinItems(System.currentTimeMillis() - 2592000000L)
                // The store is cleared only when the bin is empty after the delete.
                if (context.getMediaDao().getRecycleBinItems().isEmpty()) {
                    context.getRecycleBinStore().clear()
                }
                Logger.log("deleteOldRecycleBinItems = $deletedMedia")
            }
            try {
                val nowMs = System.currentTimeMillis()
                val expireDays = App.recycleBinExpireDays
                // Example: with expireDays 30, reminderDays is 27, fromTs is now minus 27 days and
                // toTs is now minus 30 days. The dot is set if any bin item in that window is
                // counted against the acknowledged timestamp. With fewer than 3 expiry days,
                // reminderDays is clamped to 0, so fromTs is now.
                val reminderDays = expireDays - 3
                val fromTs = nowMs - (if (reminderDays < 0) 0 else reminderDays) * 86400 * 1000L
                val toTs = nowMs - expireDays * 86400 * 1000L
                val ackTs = PreferenceStore.getLong("config_private_recycle_ack_ts")
                PreferenceStore.putBoolean(
                    context.getMediaDao().countRecycleBetween(fromTs, toTs, ackTs) > 0,
                    "config_private_recycle_dot"
                )
            } catch (e: Exception) {
                // On failure the dot flag keeps its previous value.
                ErrorLogger.log(e)
            }
        }

        fun preLoadData() {
            val scope = MediaDataProvider.scope
            // Both queries start at once on the provider's scope, and each new call replaces the
            // stored Deferreds.
            preLoadDirJob = scope.async(block = MainViewModelCompanionPreLoadDirDataClosure())
            preLoadMediaJob = scope.async(block = MainViewModelCompanionPreLoadMediaDataClosure())
        }
    }
}
