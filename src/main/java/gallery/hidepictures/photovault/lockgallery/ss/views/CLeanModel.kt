/*
 * A ViewModel that gathers cleanup categories (screenshots, large files, a summary from
 * PointPlanner, and a files summary) on IO threads and hands them to the UI. fetchData loads one
 * category on demand and passes it to a callback on the main thread. initUI resets the start time
 * and the cancel flag, then launches CLeanModelInitUIClosure on the IO dispatcher. The flow
 * closures in this package append to the shared sections list under synchronized(model) and post
 * to the LiveData fields. The busy flag is coordinated through lock and condition, and onCleared
 * sets cancelState so running work can see that the model is gone.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.ConfigThunk
import common.CoroutineSuspender
import crash.CrashReporter
import app.events.ErrorLogger
import app.deferred.MediaDatabase
import app.feedback.CleanItem
import app.placement.PointPlanner
import state.CancelState
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.helpers2.DatabaseFilesHelper
import gallery.hidepictures.photovault.lockgallery.media.helpers2.FileSummaryHelper
import gallery.hidepictures.photovault.lockgallery.media.helpers2.LargeFilesHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.CacheDirProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CLeanModel(val context: Context) : ViewModel() {

    companion object {
        /**
         * Returns true only when three things hold: isUpdateUser is set (default true),
         * old_version is 180 or less (default 0), and fixedKey is not set in the backup prefs. For
         * example, with none of these keys stored, the result is true && 0 <= 180 && !false, which
         * is true.
         */
        fun shouldShowUpdate(model: CLeanModel): Boolean {
            val ctx = model.context
            return (MediaDatabase.getInstance(ctx).prefs.getBoolean("isUpdateUser", true) && 
                MediaDatabase.getInstance(ctx).prefs.getInt("old_version", 0) <= 180 &&
                !model.prefs.value.getBoolean(model.fixedKeyName, false))
        }
    }
    @JvmField
    var cleared = false

    /**
     * Volatile so that reads outside the lock see the latest value, while writes go through
     * setBusy under lock.
     */
    @Volatile
    @JvmField
    var busy: Boolean = false
    /**
     * These helpers are built on the first .value access, which happens on IO threads inside
     * fetchData and the flow closures.
     */
    val thumbnailLoader = lazy {
        DatabaseFilesHelper(context)
    }
    val cleanHelper = lazy {
        ConfigThunk(this@CLeanModel, 17).invoke()
    }
    val mediaSectionBuilder = lazy {
        FileSummaryHelper(context)
    }
    val allMediaBuilder = lazy {
        LargeFilesHelper(context)
    }
    /**
     * Each LiveData below receives the section from one flow, posted from background threads with
     * postValue.
     */
    val mediaListLiveData = MutableLiveData<CleanItem>()
    val headerLiveData = MutableLiveData<CleanItem>()
    val allItemsLiveData = MutableLiveData<CleanItem>()
    val trashLiveData = MutableLiveData<CleanItem>()
    val sectionsLiveData = MutableLiveData<ArrayList<CleanItem>>()
    @JvmField
    val progressLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val doneLiveData = MutableLiveData<Boolean>()
    /**
     * Set back to false in initUI and set to true in onCleared.
     */
    val cancelState = lazy { CancelState() }
    val prefs = lazy {
        context.getSharedPreferences("clean_pref_backup", Context.MODE_PRIVATE)
    }
    val fixedKeyName = "fixedKey"
    val cleanKeyName = "cleanKey"
    var startTime = 0L
    var lastUpdateTime = 0L

    /**
     * Several coroutines append to this list at once, so the closures wrap each add in
     * synchronized(model).
     */
    @Volatile
    var sections = ArrayList<CleanItem>()
    val utils by lazy {
        CacheDirProvider(context)
    }
    
    val executor: ExecutorService = ThreadUtils.getPool(5, 5)

    var uiVisible = true

    /**
     * Code that waits for busy to clear can await this condition; setBusy(false) wakes every
     * waiter.
     */
    @JvmField
    val lock = ReentrantLock()
    @JvmField
    val condition = lock.newCondition()

    val exceptionHandler = ErrorHandler()

    /**
     * Chooses a builder by comparing the title resource ID, and any unmatched ID falls through to
     * getFilesSummary. If loading throws, exceptionHandler receives the error and block is never
     * called.
     */
    fun fetchData(titleResId: Int, block: (CleanItem) -> Unit) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val section = if (titleResId == R.string.screenshot) {
                mediaSectionBuilder.value.getScreenshots(MediaDatabase.getMediaDao(context).getAllMedia() as ArrayList<Medium>)
            } else if (titleResId == R.string.large_file) {
                val allMedia = MediaDatabase.getMediaDao(context).getAllMedia() as ArrayList<Medium>
                 allMediaBuilder.value.getLargeFiles(allMedia)
            } else if (titleResId == R.string.junk_title) {
                PointPlanner(
                    context
                ).buildMediaSummary()
            } else {
                thumbnailLoader.value.getFilesSummary()
            }
            
            // block runs on the main thread, so it can touch views directly.
            withContext(Dispatchers.Main) {
                block(section)
            }
        }
    }

    fun setBusy(busy: Boolean) {
        try {
            // Setting busy to true wakes nobody, because only a change to false can release
            // waiters.
            if (busy) {
                lock.withLock { this.busy = true }
            } else {
                lock.withLock {
                    this.busy = false
                    condition.signalAll()
                }
            }
        } catch (t: Throwable) {
            // Failures are logged and swallowed, so callers never see an exception from here.
            ErrorLogger.log(t)
        }
    }

    fun initUI(uiVisible: Boolean) {
        this.uiVisible = uiVisible
        this.startTime = System.currentTimeMillis()
        // Cleared before the launch so the new work is not seen as already cancelled.
        cancelState.value.cancelled = false

        viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = CLeanModelInitUIClosure(this))
    }

    /**
     * Marks the model as cleared and cancelled so that work still running can stop; viewModelScope
     * itself is cancelled by the framework.
     */
    override fun onCleared() {
        System.currentTimeMillis()
        startTime = 0L
        lastUpdateTime = 0L
        cleared = true
        cancelState.value.cancelled = true
    }

    /**
     * Installed on every launch in this class, it sends each uncaught coroutine error to both
     * CoroutineSuspender and CrashReporter.
     */
    class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CoroutineSuspender.report(exception)
            CrashReporter.getInstance().recordException(exception)
        }
    }


}
