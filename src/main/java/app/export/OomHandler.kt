package app.export

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import videoeditor.EditorCallback

/**
 * The Transformer listener that ends an export: it reports the result to [callback] once, sharing
 * [finished] with the watchdog, so whichever of the two ends first is the only one heard. A failed
 * export leaves no partial file at [outputPath].
 */
class OomHandler(
    private val finished: AtomicBoolean,
    private val callback: EditorCallback?,
    private val outputPath: String,
) : Transformer.Listener {

    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        if (finished.compareAndSet(false, true)) {
            callback?.onFinish()
        }
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        if (finished.compareAndSet(false, true)) {
            File(outputPath).delete()
            // An out-of-memory cause is named, so the caller can tell it from a codec failure.
            val message = if (exportException.cause is OutOfMemoryError) {
                "export out of memory"
            } else {
                "export failed: ${exportException.errorCodeName} ${exportException.message ?: ""}".trim()
            }
            callback?.onError(message)
        }
    }
}
