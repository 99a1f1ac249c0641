package app.export

import android.os.Handler
import android.os.SystemClock
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import videoeditor.EditorCallback

/**
 * Checks a running export once a second on [handler]'s thread (the thread the Transformer was
 * built on). While the progress moves, it only notes when it last moved; once it has not moved
 * for [stallTimeoutMs], the export is cancelled and reported to [callback] as stalled. It stops
 * as soon as [finished] is set, by the end of the export or by itself.
 */
class ProgressWatchdog(
    private val finished: AtomicBoolean,
    private val transformer: Transformer,
    private val progressHolder: ProgressHolder,
    private val exporter: MediaExporter,
    private val startTime: Long,
    private val lastProgress: Ref.IntRef,
    private val lastProgressTime: Ref.LongRef,
    private val stallTimeoutMs: Long,
    private val handler: Handler,
    private val selfRef: Ref.ObjectRef<Runnable>,
    private val callback: EditorCallback?,
) : Runnable {

    override fun run() {
        if (finished.get()) return
        val now = SystemClock.elapsedRealtime()
        val state = transformer.getProgress(progressHolder)
        // Without a progress value (not started, or unknown for this input), the wait counts as
        // no progress.
        if (state == Transformer.PROGRESS_STATE_AVAILABLE && progressHolder.progress != lastProgress.element) {
            lastProgress.element = progressHolder.progress
            lastProgressTime.element = now
        } else if (now - lastProgressTime.element >= stallTimeoutMs) {
            if (finished.compareAndSet(false, true)) {
                transformer.cancel()
                callback?.onError(
                    "export stalled at ${lastProgress.element}% after ${now - startTime} ms " +
                        "(no progress for ${now - lastProgressTime.element} ms, timeout ${exporter.timeoutMs} ms)"
                )
            }
            return
        }
        selfRef.element?.let { handler.postDelayed(it, 1000L) }
    }
}
