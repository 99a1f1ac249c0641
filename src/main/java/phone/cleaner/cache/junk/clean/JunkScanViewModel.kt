/*
 * Keeps the state of a junk scan as LiveData for observers: the category list, the scan progress,
 * the latest (category, item) pair and running totals of found and selected bytes. startScan
 * launches the scan job in viewModelScope, handing it this view model, the start time, the debug
 * flag and the caller's callback, and starts a second coroutine as a watchdog on the same scope.
 * The suspend function classes in this package write results back into scanResult, totalSize,
 * residualSize and scanProgress. reportJunkCategories turns categories that have selected content
 * into suffix strings.
 */
package phone.cleaner.cache.junk.clean

import android.os.Handler
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.biz.NotifyCallbackRunnable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
import phone.cleaner.framework.base.BaseViewModel
import util.MainHandler
import res.ResUtils

class JunkScanViewModel : BaseViewModel() {

    /**
     * Supplies the category list and the total size that is saved after the scan.
     */
    val junkDataSource = JunkScanModel()

    /**
     * Starts with the data source's category list as it is at construction.
     */
    val junkItems = MutableLiveData(junkDataSource.categories)

    val scanProgress = MutableLiveData<ProgressState>()

    /**
     * Holds only the most recent pair; each new emission overwrites it.
     */
    val scanResult: MutableLiveData<Pair<JunkCategory, JunkItem>> = MutableLiveData()

    val totalSize = MutableLiveData<Long>(0)
    /**
     * Each Live field refers to the same instance as the field above it, so a write to either one
     * reaches all observers.
     */
    val totalSizeLive: MutableLiveData<Long> = totalSize
    val residualSize = MutableLiveData<Long>(0)
    val residualSizeLive: MutableLiveData<Long> = residualSize

    /**
     * timeOut is in milliseconds for the watchdog delay, and callback may be null.
     */
    fun startScan(timeOut: Long, isDebugTimeout: Boolean, callback: ((Long) -> Unit)?) {

        Log.e("JunkCleaner", "robin, " + ResUtils.getString(2131886878) + " 开始扫描")
        // The start time is captured once, so the job and the timeout log measure from the same
        // moment.
        val realJunkScanStartTime = System.currentTimeMillis()
        val scanJob = viewModelScope.launch(
            block = JunkScanViewModelStartScanScanJobClosure(
                this,
                false,
                realJunkScanStartTime,
                isDebugTimeout,
                callback,
            )
        )

        // Cancels the scan if it is still running once the timeout has elapsed
        viewModelScope.launch {
            delay(timeOut)
            // Both checks must hold: if the scan has already set SCAN_SUCCESS, or the job has
            // finished, the watchdog does nothing.
            if (scanJob.isActive && scanProgress.value == ProgressState.SCANNING) {
                val message =
                    "JunkScan scan- 超时结束，执行时间： ${System.currentTimeMillis() - realJunkScanStartTime}ms"
                Log.e("JunkCleaner", "robin, " + ResUtils.getString(2131886878) + " " + message)
                scanJob.cancel()
                // Double-checked creation of the shared MainHandler under the class lock, so
                // concurrent callers create only one instance.
                if (MainHandler.instance == null) {
                    synchronized(MainHandler::class.java) {
                        if (MainHandler.instance == null) {
                            MainHandler.instance = MainHandler()
                        }
                    }
                }
                val handler: Handler = MainHandler.instance!!
                // The callback runs through a Runnable posted to the main handler, not directly
                // from this coroutine.
                handler.post(NotifyCallbackRunnable(1, callback))
            }
        }
    }

    fun reportJunkCategories(callback: (String) -> Unit) {
        junkDataSource.categories.forEach { category ->
            if (category.itemCount() != 0 && category.selectedSize > 0L) {
                val suffix = when (category.title) {
                    ResUtils.getString(2131886118) -> {
                        "_ad"
                    }

                    ResUtils.getString(2131886160) -> {
                        "_apk"
                    }

                    ResUtils.getString(2131886161) -> {
                        "_cache"
                    }

                    ResUtils.getString(2131887254) -> {
                        "_residual"
                    }

                    ResUtils.getString(2131887456) -> {
                        "_system"
                    }

                    ResUtils.getString(2131887466) -> {
                        "_tfiles"
                    }

                    else -> {
                        // Leaves only this lambda, so the loop goes on with the next category and
                        // no suffix is sent for an unmatched title.
                        return@forEach
                    }
                }
                callback(suffix)
            }
        }
    }

}
