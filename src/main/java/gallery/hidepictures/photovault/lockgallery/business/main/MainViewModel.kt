/*
 * Drives the main gallery screen's loading of folders and media as an MVI view model. onAction
 * turns load actions into IO coroutines. Each coroutine first shows a quick result from the
 * per-filter maps, the last result or the companion's preloaded Deferreds, then queries
 * MediaDataProvider and publishes sorted, prepared lists through updateState. Screen effects such
 * as empty, loading, error and finished go out through sendEffect. Fresh results feed
 * prepareCacheData, whose chained jobs fill the per-filter maps, and
 * cacheAllFilesAndDirsAndVideoData, which keeps the last lists for reuse. The companion holds
 * app-wide helpers for recycle-bin upkeep, preloading, temp-folder cleanup and event reporting.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import analytics.EventLogger
import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import commons.computeTotalSize
import commons.countFiles
import commons.isPathAllowed
import commons.showToastFull
import commons.toFileItem
import extensions.config
import extensions.moveOrCopyOne
import extensions.recordDao
import extensions.sortDirectories
import extensions.thumbnailDao
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaModels
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingSource
import gallery.hidepictures.photovault.lockgallery.data.LowMemoryHelper
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.data.isSystemFolder
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.mvi.MviAction
import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery.model.FolderItem
import app.gallery.model.FolderList
import storage.KeyValueStore
import app.settings.ErrorReporter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MainViewModel : BaseViewModel() {

    /**
     * Filter type paired with the folder list it produced; loadData shows it only when
     * useLastResult is set and the pair's type equals the requested filter.
     */
    var lastDirResult: Pair<Int, List<FolderItem>>? = null
    /**
     * Shared by every launched load job: a crash prints its trace and then sends ErrorState
     * followed by FinishedState, so the screen leaves its loading state even when a load fails.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        viewModelScope.launch {
            sendEffect(MainUiState.ErrorState)
            sendEffect(MainUiState.FinishedState)
        }
    }

    /**
     * Incremented once per LoadDataAction; a job publishes its final result only if its id is
     * still the current value.
     */
    private val requestId = AtomicInteger(0)

    private val firstLoad = AtomicBoolean(true)

    private var prepareCacheJob: Job? = null

    /**
     * Copy of the last media list seen for filter type 15; the next load compares it with list
     * equality to decide whether caches need refreshing.
     */
    var lastMediaSnapshot: ArrayList<FolderList>? = null

    /**
     * Filter type paired with its media list, written by cacheAllFilesAndDirsAndVideoData and
     * replayed by handleLoadMediaData when useLastResult matches the filter.
     */
    var lastMediaResult: Pair<Int, List<FolderList>>? = null

    var loadMediaJob: Job? = null
    private var loadDataJob: Job? = null

    /**
     * Per-filter lists filled only by prepareCacheData jobs and read when an action asks for
     * fromMemoryCache.
     */
    private val dirsByFilter = mutableMapOf<Int, List<FolderItem>>()
    private val mediaByFilter = mutableMapOf<Int, List<FolderList>>()
    private val filterTypes = arrayListOf(9, 15)

    private val pagedModels = lazy { PagedMediaModels() }
    fun getPagedModels(): PagedMediaModels = pagedModels.value

    var loaded: Boolean = false

    private val loadingGate = lazy(LazyThreadSafetyMode.NONE) { Any() }

    override fun initialState(): MviIntent = MainState.Idle

    override fun onAction(action: MviAction, intent: MviIntent) {
        when (action) {
            is MainAction.LoadDataAction -> {
                // Example: actions with ids 1 and 2 overlap; when job 1 finishes, requestId reads
                // 2, so job 1 drops its final state. The intermediate states that loadData emits
                // itself are not gated this way.
                val id = requestId.incrementAndGet()
                loadDataJob?.cancel()
                loadDataJob?.cancel()
                loadDataJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    val loadedDir = loadData(action)
                    // only the latest request may publish its result
                    if (id == requestId.get()) {
                        emitState(loadedDir, action)
                    }
                }
            }

            is MainAction.LoadMediaAction -> {
                // A new media load cancels the running one, so only the latest action reaches its
                // final emit.
                loadMediaJob?.cancel()
                loadMediaJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    handleLoadMediaData(action)
                }
            }
        }
    }

    fun cacheAllFilesAndDirsAndVideoData(
        filterType: Int,
        allFiles: ArrayList<FolderList>?,
        allDirs: List<FolderItem>?,
    ) {
        // Each call replaces the previous pending store; a null list leaves the earlier stored
        // pair untouched.
        cacheAllJob?.cancel()
        cacheAllJob = viewModelScope.launch(MediaDataProvider.dispatcher + exceptionHandler) {
            if (allFiles != null) {
                lastMediaResult = Pair(filterType, allFiles)
            }
            if (allDirs != null) {
                lastDirResult = Pair(filterType, allDirs)
            }
        }
    }

    private var cacheAllJob: Job? = null

    private suspend fun emitState(
        loadedDir: LoadedDir,
        action: MainAction.LoadDataAction,
    ) {
        // The count sum and the five-entry preview only feed the log line below.
        val mediaCntSum = loadedDir.items.sumOf { it.mediaCnt }
        val preview = loadedDir.items.take(5).joinToString { "${it.path}=${it.mediaCnt}" }
        LogUtils.logInfo(
            "emit LoadedDir\u2192LoadedDirsState: isAllData=${loadedDir.isAllData} dirCount=${loadedDir.items.size}" +
                    " mediaCntSum=$mediaCntSum isFirst=${action.isFirst} forceRefresh=${action.forceRefresh}" +
                    " isFromCompare=${action.isFromCompare} preview=[$preview]"
        )
        // The items are copied into a new ArrayList before sortList, then prepareItems shapes them
        // for the search mode the action carries.
        updateState(
            MainState.LoadedDirsState(
                loadedDir.isAllData,
                MediaAdapterHelper.prepareItems(
                    MediaAdapterHelper.sortList(ArrayList(loadedDir.items), action.sortValue),
                    action.isSearchOpen
                ),
                action.filterType,
                action.isSearchOpen,
                action.sortValue,
            )
        )
    }

    private suspend fun emitState(
        loadedMedia: LoadedMedia,
        action: MainAction.LoadMediaAction,
    ) {
        updateState(
            MainState.LoadedMediasState(
                action.filterType,
                MediaAdapterHelper.prepareItems(
                    MediaAdapterHelper.sortList(ArrayList(loadedMedia.media), action.sortValue),
                    action.isSearchOpen
                ),
                action.isSearchOpen
            )
        )
    }

    companion object {
        /**
         * Started by preLoadData and awaited by the first loads; loadData and handleLoadMediaData
         * null them afterwards, so later loads query MediaDataProvider instead.
         */
        var preloadedDirs: Deferred<List<FolderItem>>? = null
        var preloadedMedia: Deferred<List<FolderList>>? = null

        @SuppressLint("StaticFieldLeak")
        val appSettings: AppSettings = App.getAppContext().config

        fun checkRecycleBin() {
            val context = App.getAppContext()
            val settings = context.config

            // The purge runs at most once a day (86400000 ms) while the recycle bin is enabled;
            // the timestamp is stored first, and records older than 2592000000 ms (30 days) are
            // deleted.
            if (settings.isUseRecycleBin && settings.getLong("last_bin_check") < System.currentTimeMillis() - 86400000) {
                KeyValueStore.put(System.currentTimeMillis(), "last_bin_check")
                val deletedRecords = context.recordDao
                    .deleteOlderThan(System.currentTimeMillis() - 2592000000L)

                // Once no recycled records remain, the thumbnail table is cleared too.
                if (context.recordDao.getRecycled().isEmpty()) {
                    context.thumbnailDao.clear()
                }

                DebugLog.logError("deleteOldRecycleBinItems = $deletedRecords")
            }

            // update private recycle dot cache
            try {
                val now = System.currentTimeMillis()
                val keepDays = App.recycleKeepDays
                // With keepDays = 30, start is now minus 27 days and end is now minus 30 days; for
                // keepDays below 3 the subtraction is clamped, so start equals now.
                val start = now - (keepDays - 3).coerceAtLeast(0) * 86400 * 1000L
                val end = now - keepDays * 86400 * 1000L
                val ackTs = KeyValueStore.getLong("config_private_recycle_ack_ts")
                val count = context.recordDao.countRecycled(start, end, ackTs)
                // The dot flag is true exactly when countRecycled returns a positive count for
                // that window and the stored ack timestamp.
                KeyValueStore.put(count > 0, "config_private_recycle_dot")
            } catch (e: Exception) {
                // A failure here is only reported, so the purge above stays in effect.
                ErrorReporter.logError(e)
            }
        }

        fun preLoadData() {
            // Both queries run concurrently in MediaDataProvider.adScope; the loaders await their
            // Deferreds later.
            preloadedDirs = MediaDataProvider.adScope.async {
                MediaDataProvider.preLoadDirData()
            }
            preloadedMedia = MediaDataProvider.adScope.async {
                MediaDataProvider.preLoadMediaData()
            }
        }

        fun cleanTempFolder(
            activity: MainActivity
        ) {

            val preferences = activity.config
            if (preferences.getString2("temp_folder_path", "").isNotEmpty()) {
                val tempFolder = File(preferences.getString2("temp_folder_path", ""))
                val path = tempFolder.absolutePath
                // Work goes ahead only for an allowed path that is a directory with no listed
                // entries and a computed total size of zero.
                if (activity.isPathAllowed(path, null) && tempFolder.isDirectory) {
                    val files = tempFolder.list()
                    if (files != null && files.size == 0 && computeTotalSize(
                            activity,
                            tempFolder,
                            true
                        ) == 0L
                    ) {
                        var fileCount = 0
                        fileCount = if (tempFolder.isDirectory) {
                            tempFolder.countFiles(true)
                        } else {
                            1
                        }
                        // The toast and the moveOrCopyOne call happen only when countFiles also
                        // reports zero files.
                        if (fileCount == 0) {
                            val message = activity.getString(R.string.from_root_cache_is_not_writable)
                            activity.showToastFull(
                                String.format(
                                    message,
                                    preferences.getString2("temp_folder_path", "")
                                ), Toast.LENGTH_LONG
                            )

                            moveOrCopyOne(
                                activity,
                                toFileItem(activity.applicationContext, tempFolder),
                                true,
                                true,
                                null
                            )
                        }
                    }
                }
                // The stored path is reset whenever one was set, whether or not the folder passed
                // the checks above.
                AppSettings.resetTempFolderPath()
            }
        }

        fun reportFilesClose() {
            // The close event is logged only in pic mode.
            if (appSettings.isPicMode) {
                EventLogger.sendEvent(
                    "file_select",
                    "action",
                    "files_close_click",
                    "SendGA: file_select -> files_close_click"
                )
            }
        }
    }

    /**
     * Used in pic mode outside search: PagedMediaModels loads the PICKER source for the filter,
     * and this view model publishes no list state of its own.
     */
    private suspend fun handleLoadMediaDataPaged(b: MainAction.LoadMediaAction) {
        val start = System.currentTimeMillis()
        sendEffect(MainUiState.EmptyState)

        val pagedStart = System.currentTimeMillis()
        val ok = getPagedModels().load("", b.filterType, PagingSource.PICKER)
        // A failed paged load ends with ErrorState then FinishedState, so the screen does not stay
        // loading.
        if (!ok) {
            sendEffect(MainUiState.ErrorState)
            sendEffect(MainUiState.FinishedState)

            return
        }

        // NonCancellable lets FinishedState go out even if a newer action cancelled this job at
        // that point.
        withContext(NonCancellable) {
            DebugLog.logError("paged media loaded, filterType = ${b.filterType}, cost = ${System.currentTimeMillis() - pagedStart}")
            sendEffect(MainUiState.FinishedState)
        }
        loadingGate.value
    }

    private suspend fun handleLoadMediaData(b: MainAction.LoadMediaAction) {
        if (appSettings.isPicMode && !b.isSearchOpen) {
            handleLoadMediaDataPaged(b)

            return
        }
        val start = System.currentTimeMillis()
        sendEffect(MainUiState.EmptyState)

        updateState(MainState.Idle)

        var preLMedia: LoadedMedia? = null
        // With fromMemoryCache, a non-empty map entry becomes the result and the query below is
        // skipped; an empty entry shows loading and falls through to a full query.
        if (b.fromMemoryCache) {
            val cache = mediaByFilter[b.filterType].orEmpty()
            if (cache.isNotEmpty()) {
                preLMedia = LoadedMedia(cache)
            } else {
                sendEffect(MainUiState.LoadingState())
            }
        } else {
            // The last result is replayed only for the same filter; it is sorted and prepared and
            // published at once as a quick view, and the query still runs afterwards.
            if (b.useLastResult && lastMediaResult?.first == b.filterType) {
                val files = lastMediaResult?.second
                if (files != null && files.isNotEmpty()) {
                    val sorted = MediaAdapterHelper.sortList(
                        lastMediaResult?.second!!,
                        b.sortValue
                    )

                    val prepared = MediaAdapterHelper.prepareItems(sorted, b.isSearchOpen)


                    updateState(
                        MainState.LoadedMediasState(
                            b.filterType,
                            prepared,
                            b.isSearchOpen
                        )
                    )

                } else {
                    sendEffect(MainUiState.LoadingState())
                }
            } else if (b.showLoading) {
                sendEffect(MainUiState.LoadingState())
            }
        }

        var isDataChangeInDefaultFilter = true
        var allFiles: List<FolderList>? = null
        if (preLMedia == null) {
            // Preloaded media wins if non-empty; otherwise the cache may be cleared first and
            // MediaDataProvider is queried for the folder, filter and query text.
            val prefetched = preloadedMedia?.await()

            val tempFiles = if (!prefetched.isNullOrEmpty())
                prefetched
            else {
                if (b.clearCache) {
                    MediaDataProvider.clearCache(b.activity)

                }
                MediaDataProvider.queryMedia(
                    b.activity,
                    b.folder,
                    b.filterType,
                    b.queryText
                )
            }


            // filter type 15 keeps a snapshot to detect whether the data changed
            if (b.filterType == 15) {
                // The first snapshot always counts as changed; later loads count as changed only
                // when the new list differs from the stored copy.
                if (!lastMediaSnapshot.isNullOrEmpty()) {
                    isDataChangeInDefaultFilter = lastMediaSnapshot != tempFiles
                    lastMediaSnapshot = ArrayList(tempFiles)
                } else {
                    lastMediaSnapshot = ArrayList(tempFiles)
                }
            }

            LogUtils.logDebug("isDataChangeInDefaultFilter: $isDataChangeInDefaultFilter filterType: ${b.filterType}")


            // Unchanged data, or a load marked isFromCompare, keeps the preloaded Deferreds and
            // skips refreshing the per-filter cache.
            if (isDataChangeInDefaultFilter && !b.isFromCompare) {
                preloadedDirs = null
                preloadedMedia = null

                prepareCacheData(
                    ArrayList(tempFiles),
                    b.filterType
                )
            }
            preLMedia = LoadedMedia(tempFiles)
            allFiles = tempFiles
        }
        if (preLMedia != null) {
            emitState(preLMedia, b)
        }

        // FinishedState follows the emitted list, including on the memory-cache path.
        sendEffect(MainUiState.FinishedState)

        DebugLog.logError("homeMedia = ${allFiles?.size}, filterType = ${b.filterType}")
        loadingGate.value

        // On the memory-cache path allFiles stays null, so this call only cancels any pending
        // store. Search results are never kept as the last media result.
        if (isDataChangeInDefaultFilter && !b.isFromCompare) {
            cacheAllFilesAndDirsAndVideoData(
                b.filterType,
                if (b.isSearchOpen || allFiles == null) null else ArrayList(allFiles),
                null
            )
        }
    }


    /**
     * Loads the folder list in stages, each of which may publish a quick view: the memory cache,
     * then preloaded folders, then the last result, and finally a fresh query whose result the
     * caller publishes if it is still the latest request.
     */
    private suspend fun loadData(
        a: MainAction.LoadDataAction,
    ): LoadedDir {
        // ---- Phase 1: Memory cache ----
        if (a.fromMemoryCache) {
            val memory = dirsByFilter[a.filterType].orEmpty()

            // A memory-cache hit is shown at once but does not end the load; the fresh query below
            // still runs.
            if (memory.isNotEmpty()) {
                val sorted = a.activity.sortDirectories(
                    ArrayList(memory)
                )
                emitState(LoadedDir(true, sorted), a)
            } else {
                sendEffect(MainUiState.LoadingState())
            }
        } else if (a.showLoading) {
            sendEffect(MainUiState.LoadingState())
        }

        // cached prefetch result as base
        val prefetchDir = preloadedDirs?.await()
        if (!prefetchDir.isNullOrEmpty()) {
            // Preloaded folders are shown only if at least one is not a system folder, so a list
            // of system folders alone does not replace the loading view.
            val normalCount = prefetchDir.count { !isSystemFolder(it.path) }
            if (normalCount > 0) {
                emitState(LoadedDir(true, prefetchDir), a)
            }
        }


        // Both preloads are dropped after the first use, so later refreshes always query fresh
        // data.
        preloadedDirs = null
        preloadedMedia = null

        // ---- Phase 2: Cached list for quick UI ----

        if (a.useLastResult) {
            lastDirResult?.let { (type, data) ->
                if (a.filterType == type) {
                    // A matching but empty last result shows loading rather than an empty list.
                    if (data.isEmpty()) {
                        sendEffect(MainUiState.LoadingState())
                    } else {
                        emitState(LoadedDir(true, data), a)
                    }
                }
            }
        }

        if (a.clearCache) {
            MediaDataProvider.clearCache(a.activity)
        }
        val fresh = MediaDataProvider.queryDirs(
            a.filterType,
            a.activity,
            a.queryText
        )
        LogUtils.logInfo(
            "loadData: after MediaDataProvider.query dirCount=${fresh.size} sumMedia=${fresh.sumOf { it.mediaCnt }}" +
                    " isFirst=${a.isFirst} forceRefresh=${a.forceRefresh} isFromCompare=${a.isFromCompare}"
        )

        DebugLog.logError("homeDir = ${fresh.map { "${it.path}=${it.mediaCnt}" }}, count = ${fresh.sumOf { it.mediaCnt }}, filterType = ${a.filterType}")

        // Loads marked isFromCompare return fresh data without touching the per-filter cache.
        if (!a.isFromCompare) {
            prepareCacheData(
                ArrayList(fresh),
                a.filterType
            )
        }
        return LoadedDir(true, fresh)
    }


    /**
     * Compares the total record count with LowMemoryHelper.maxFiles and returns true only when the
     * count is strictly greater.
     */
    private fun needSkipCache(ctx: Context): Boolean {
        val fileCount = ctx.recordDao
            .countAll()

        val maxFiles = LowMemoryHelper.maxFiles
        val result = fileCount > maxFiles

        DebugLog.logError("needSkipCache,fileCount=$fileCount,maxfiles=$maxFiles")

        return result
    }


    /**
     * The list may mix types: FolderItem entries go to the folder map and FolderList entries go to
     * the media map, each under the same filter key.
     */
    private fun prepareCacheData(
        fileDirItems: ArrayList<Any>,
        filterType: Int,
    ) {
        // Cache updates run in order. Each waits for the previous one to finish.
        val previousJob = prepareCacheJob
        prepareCacheJob = viewModelScope.launch(MediaDataProvider.dispatcher + exceptionHandler) {
            // Waiting on the previous job keeps updates in call order, so an older list cannot
            // overwrite a newer one.
            previousJob?.join()
            val dirs = fileDirItems.filterIsInstance<FolderItem>()
            // An empty part leaves the existing map entry in place instead of clearing it.
            if (dirs.isNotEmpty()) {
                dirsByFilter[filterType] = dirs
            }
            val media = fileDirItems.filterIsInstance<FolderList>()
            if (media.isNotEmpty()) {
                mediaByFilter[filterType] = media
            }
        }
    }
}
