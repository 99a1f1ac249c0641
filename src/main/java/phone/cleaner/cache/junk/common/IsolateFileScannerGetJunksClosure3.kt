/*
 * Logs the throwable's message under the JunkCleaner tag and emits nothing to the collector, so
 * the error is not rethrown from here.
 */
package phone.cleaner.cache.junk.common

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import strings.ResourceText

internal class IsolateFileScannerGetJunksClosure3 : suspend (FlowCollector<FileBean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FileBean>, e: Throwable) {
        Log.e(
            "JunkCleaner",
            "robin, ${ResourceText.getString(2131886878)} IsolateFileScanner logException Catch Exception: ${e.message}",
        )
    }
}
