/*
 * Gathers cleanup overview statistics for a gallery screen and publishes them through LiveData.
 * initUI starts four parallel IO coroutines. Each one builds one CleanOverviewItem, tags it with a
 * stage number, marks it selected, appends it to the shared items list under a monitor and posts
 * it to its liveStage field. fetchData recomputes a single section chosen by title resource id and
 * hands the result to a callback on the main thread. setBusy toggles a lock-guarded flag and wakes
 * any threads waiting on the condition when the flag is cleared.
 */
package gallery.hidepictures.photovault.lockgallery.sidescroll.views

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.query.SimilarSize
import cleanup.overview.CleanOverviewItem
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaCache
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.ErrorReporter
import photoeditor.ToggleState
import app.util4.AllMediaStats
import app.util4.FolderGroupStats
import app.util4.LargeMediaStats
import app.util4.ScreenshotStats
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

class CLeanModel(val context: Context) : ViewModel() {

    /**
     * The helpers are lazy, so each is built on first use with this ViewModel's context and then
     * shared by fetchData and the loadFlow methods.
     */
    private val folderStats by lazy { FolderGroupStats(context) }
    private val similarSize by lazy { SimilarSize(context) }
    private val screenshotStats by lazy { ScreenshotStats(context) }
    private val largeMediaStats by lazy { LargeMediaStats(context) }
    /**
     * The loadFlow methods fill these from IO threads with postValue, so observers receive each
     * section on the main thread.
     */
    val liveStage1 = MutableLiveData<CleanOverviewItem>()
    val liveStage2 = MutableLiveData<CleanOverviewItem>()
    val liveStage4 = MutableLiveData<CleanOverviewItem>()
    val liveStage3 = MutableLiveData<CleanOverviewItem>()
    val itemsLive = MutableLiveData<ArrayList<CleanOverviewItem>>()
    val progress = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    private val toggleState by lazy { ToggleState() }
    /**
     * Lazy, so cleanKey, whose initializer comes later in the class, is already set when the
     * preferences are first opened.
     */
    private val prefs by lazy { context.getSharedPreferences(cleanKey, Context.MODE_PRIVATE) }


    @Volatile
    var items = arrayListOf<CleanOverviewItem>()
    private val mediaCacheLazy by lazy { MediaCache(context) }


    private val cleanKey = "cleanKey"
    private val fixedKey = "fixedKey"


    /**
     * Any titleResId that matches none of the three App ids falls through to folder statistics. If
     * the computation throws, errorHandler receives the exception and block is never called.
     */
    fun fetchData(titleResId: Int, block: (result: CleanOverviewItem) -> Unit) {
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val result = when (titleResId) {
                App.screenshotTitleResId -> {
                    screenshotStats.getScreenshotStats(
                        AppDatabases.getRecordDao(context).getScreenshotMedia() as ArrayList<Medium>
                    )
                }

                App.largeFilesTitleResId -> {
                    largeMediaStats.getLargeMediaStats(
                        AppDatabases.getRecordDao(context).getLargeMedia() as ArrayList<Medium>
                    )
                }

                App.allMediaTitleResId -> {
                    AllMediaStats(context).getMediaStats()
                }

                else -> {
                    folderStats.getFolderStats()
                }
            }

            // Only the callback runs on Main, so the database and statistics work stays on IO.
            withContext(Dispatchers.Main) {
                block(result)
            }
        }
    }


    private val executor = ThreadUtils.getPool(5, 5)

    private val errorHandler = CoroutineErrorHandler()

    // Reports uncaught coroutine failures instead of crashing
    private class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Hands the exception to both reporters and does not rethrow, so a failing coroutine does
        // not crash the app.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            bf.c_2.b(exception)
            h9.c_2.a().c(exception)
        }
    }

    /**
     * busy is only written while lock is held, and condition is the signal paired with clearing
     * it.
     */
    @Volatile
    private var busy = false
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()
    var startTime = 0L
    var stopTime = 0L
    var cleared = false

    /**
     * Setting busy to true only changes the flag. Clearing it also calls signalAll so every waiter
     * rechecks busy. Any failure is reported rather than thrown.
     */
    fun setBusy(isBusy: Boolean) {
        runCatching {
            if (isBusy) {
                lock.lock()
                try {
                    busy = true
                } finally {
                    lock.unlock()
                }
            } else {
                lock.lock()
                try {
                    busy = false
                    condition.signalAll()
                } finally {
                    lock.unlock()
                }
            }
        }.onFailure {
            ErrorReporter.report(it)
        }
    }


    var autoStart = true

    val mediaCache: MediaCache
        get() = mediaCacheLazy

    private companion object {

        fun isUpdatePending(vm: CLeanModel): Boolean {
            return AppDatabases.getPreferences(vm.context)
                .getBoolean("isUpdateUser", true)
                && AppDatabases.getPreferences(vm.context)
                .getInt(0, "old_version") <= 180
                && !vm.prefs.getBoolean(vm.fixedKey, false)
        }
    }


    /**
     * Records the start time and disables toggleState before loading. onCleared re-enables it.
     */
    fun initUI(autoStart: Boolean) {
        this.autoStart = autoStart
        startTime = System.currentTimeMillis()
        toggleState.enabled = false
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            // Load every overview section in parallel
            val flow1 = async { loadFlow1() }
            val flow2 = async { loadFlow2() }
            val flow3 = async { loadFlow3() }
            val flow4 = async { loadFlow4() }
            // The four asyncs share one parent, so if any one of them fails, the others are
            // cancelled and the error reaches errorHandler.
            awaitAll(flow1, flow2, flow3, flow4)
        }
    }

    /**
     * Builds the folder-group section from path statistics as a Triple of group count, total size
     * and placeholder thumbnails.
     */
    private suspend fun loadFlow1() {
        val stats =
            AppDatabases.getPathDao(folderStats.context).getStats()
        val overviewItem = CleanOverviewItem(
            2131886736,
            2131886336,
            Triple(
                stats.groupCount,
                stats.totalSize,
                ArrayList<ThumbnailSection>().apply
                {
                    // One empty placeholder section per media item and group
                    for (i in 0 until (stats.mediaCount + stats.groupCount))
                        // One empty section per media item and group. For example, mediaCount 10
                        // and groupCount 3 give 13 placeholders.
                        add(
                            ThumbnailSection("", arrayListOf())
                        )
                }
            )
        )

        // Unlike the other three flows, this section is only added and posted when its total size
        // is nonzero. Otherwise liveStage1 never receives a value.
        if (overviewItem.totalPhotosSize != 0L
        ) {
            // Items land in completion order, not stage order, because the four flows race.
            synchronized(this) { items.add(overviewItem) }
            overviewItem.selected = true
            overviewItem.stage = 1
            liveStage1.postValue(overviewItem)
        }
    }

    private suspend fun loadFlow2() {
        // Reads screenshot records through the app-wide context, not the constructor's context.
        val overviewItem = screenshotStats.getScreenshotStats(
            AppDatabases.getRecordDao(App.getAppContext()).getScreenshotMedia() as ArrayList<Medium>
        )
        // Stage numbers do not follow the flow numbers: screenshots get stage 4 and post to
        // liveStage4.
        overviewItem.stage = 4
        overviewItem.selected = true
        synchronized(this) { items.add(overviewItem) }
        liveStage4.postValue(overviewItem)
    }

    private suspend fun loadFlow3() {
        val overviewItem = AllMediaStats(context).getMediaStats()
        // All-media statistics become stage 2 and post to liveStage2.
        overviewItem.stage = 2
        overviewItem.selected = true
        synchronized(this) { items.add(overviewItem) }
        liveStage2.postValue(overviewItem)
    }

    private suspend fun loadFlow4() {
        val overviewItem =
            largeMediaStats.getLargeMediaStats(
                AppDatabases.getRecordDao(context).getLargeMedia() as ArrayList<Medium>
            )
        // Large files become stage 3 and post to liveStage3.
        overviewItem.stage = 3
        overviewItem.selected = true
        synchronized(this) { items.add(overviewItem) }
        liveStage3.postValue(overviewItem)
    }


    override fun onCleared() {
        // stopTime is set and then immediately reset, so both timestamps end at zero while cleared
        // records that the ViewModel is finished.
        stopTime = System.currentTimeMillis()
        startTime = 0
        stopTime = 0
        cleared = true
        toggleState.enabled = true
    }


}
