package app.export

import android.os.Handler
import android.os.SystemClock
import android.util.Log
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlin.jvm.internal.Ref

/**
 * Takes the pending watchdog check off [handler] when the export ends either way, and logs how
 * long the export took since [startTime].
 */
class WatchdogCanceller(
    private val handler: Handler,
    private val watchdogRef: Ref.ObjectRef<Runnable>,
    private val exporter: MediaExporter,
    private val startTime: Long,
) : Transformer.Listener {

    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        stop("completed")
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        stop("failed")
    }

    private fun stop(how: String) {
        watchdogRef.element?.let { handler.removeCallbacks(it) }
        Log.d("MediaExporter", "export $how in ${SystemClock.elapsedRealtime() - startTime} ms (timeout ${exporter.timeoutMs} ms)")
    }
}
