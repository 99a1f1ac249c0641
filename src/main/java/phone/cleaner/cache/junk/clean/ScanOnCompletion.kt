/*
 * Logs how a scan ended and hands the follow-up work to scanCompletionWork on an IO coroutine in
 * the view model's scope.
 */
package phone.cleaner.cache.junk.clean

import resources.Strings
import app.callbacks.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

suspend fun scanOnCompletion(
    viewModel: JunkScanViewModel,
    realJunkScanStartTime: Long,
    onProgress: (Long) -> Unit,
    cause: Throwable?
) {
    // Once the scope is no longer active, nothing is logged and no follow-up is launched.
    if (!viewModel.viewModelScope.isActive) {
        return
    }
    Logger.log(
        "sam, ",
        Strings.getString(R.string.debug_title),
        " ",
        "JunkScan scan- onCompletion cause: ${cause?.message}",
        "JunkCleaner"
    )
    // A duration is logged for normal completion (cause null) and for errors, but not for
    // cancellation.
    if (cause !is CancellationException) {
        val scanDuration = System.currentTimeMillis() - realJunkScanStartTime
        Logger.log(
            "sam, ",
            Strings.getString(R.string.debug_title),
            " ",
            "JunkScan scan- 正常扫描结束，执行时间： ${scanDuration}ms",
            "JunkCleaner"
        )
    }
    // The work is launched rather than awaited, so onCompletion returns without waiting for it.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        scanCompletionWork(viewModel, onProgress)
    }
}
