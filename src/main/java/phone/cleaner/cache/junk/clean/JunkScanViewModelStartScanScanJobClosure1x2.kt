/*
 * Handles a scan failure with the (collector, throwable) signature of a flow catch step. It writes
 * the stack trace and then each nested cause into one string, logs it, and sets progress to
 * SCAN_SUCCESS.
 */
package phone.cleaner.cache.junk.clean

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
import res.ResUtils
import java.io.PrintWriter
import java.io.StringWriter

internal class JunkScanViewModelStartScanScanJobClosure1x2(
    private val viewModel: JunkScanViewModel,
) : suspend (FlowCollector<Pair<JunkCategory, JunkItem>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<JunkCategory, JunkItem>>, e: Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        // 打印异常的原因
        var cause = e.cause
        // Follows the cause chain until it reaches null, printing each cause into the same writer.
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }
        pw.close()
        val message = "scan encounter error: $sw"
        Log.e("JunkCleaner", "robin, " + ResUtils.getString(2131886878) + " " + message)
        // This is the same state the completion step sets, so the watchdog's SCANNING check will
        // not cancel or notify after an error.
        viewModel.scanProgress.value = ProgressState.SCAN_SUCCESS
    }
}
