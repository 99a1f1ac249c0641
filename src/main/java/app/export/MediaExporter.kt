/*
 * Exports the clip described by a MoveFilter command to its output path with a media3 Transformer.
 * export builds the transformer and its listeners, then posts a ProgressWatchdog on the calling
 * thread's looper, or the main looper, one second after the start. It also registers a
 * WatchdogCanceller, and only then starts the composition. The watchdog and the listeners share
 * one finished flag and a reference to the posted watchdog. The watchdog also holds the progress
 * holder and mutable last-progress and last-time references, so that state lives in those objects
 * rather than in fields.
 */
package app.export

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer

import videoclip.MoveFilter
import videoclip.VideoClipCommand
import videoeditor.EditorCallback
import videoeditor.VideoEditor

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * 基于 media3 transformer 的视频导出实现。
 */
class MediaExporter(
    val context: Context,
    timeoutMs: Long,
) : VideoEditor {

    /**
     * A zero or negative timeout becomes 20 000 ms, so 0 gives 20 000 and 5 000 stays 5 000.
     */
    val timeoutMs: Long = if (timeoutMs <= 0L) DEFAULT_TIMEOUT_MS else timeoutMs

    override fun execute(command: MoveFilter, callback: EditorCallback?) {
        export(command, callback)
    }

    fun export(
        command: MoveFilter,
        callback: EditorCallback?,
    ) {
        val mediaItem = command.toMediaItem()
        val outputPath = command.outputPath
        // Both the OOM listener and the watchdog receive this same flag.
        val finished = AtomicBoolean(false)

        // Trim optimization lets a single trimmed clip be copied without re-encoding where the
        // cut allows it; the encoder falls back to supported settings instead of failing.
        val transformer = Transformer.Builder(context)
            .experimentalSetTrimOptimizationEnabled(true)
            .addListener(OomHandler(finished, callback, outputPath))
            .setEncoderFactory(DefaultEncoderFactory.Builder(context.applicationContext).setEnableFallback(true).build())
            .setMaxDelayBetweenMuxerSamplesMs(timeoutMs)
            .build()

        // Looper.myLooper is null on a thread without a looper, and then the watchdog runs on the
        // main thread.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        val progressHolder = ProgressHolder()
        val startTime = SystemClock.elapsedRealtime()
        val clip = command as? VideoClipCommand
        // 裁剪时长的 8 倍，至少 120 秒
        val stallTimeoutMs = max(120_000L, (if (clip != null) clip.trimEndMs - clip.trimStartMs else 0L) * 8)
        val lastProgress = Ref.IntRef()
        // -1 is below any percentage the progress holder reports.
        lastProgress.element = -1
        val lastProgressTime = Ref.LongRef()
        // The stall window counts from the moment of launch.
        lastProgressTime.element = startTime
        val watchdogRef = Ref.ObjectRef<Runnable>()
        val watchdog = ProgressWatchdog(
            finished,
            transformer,
            progressHolder,
            this,
            startTime,
            lastProgress,
            lastProgressTime,
            stallTimeoutMs,
            handler,
            watchdogRef,
            callback,
        )
        // The reference is set after construction, so the watchdog and the canceller hold the same
        // Runnable that is posted.
        watchdogRef.element = watchdog
        handler.postDelayed(watchdog, 1000L)
        transformer.addListener(WatchdogCanceller(handler, watchdogRef, this, startTime))

        // One sequence holding the one clip, with its audio and video.
        val editedItem = EditedMediaItem.Builder(mediaItem).build()
        val composition = Composition.Builder(
            EditedMediaItemSequence.withAudioAndVideoFrom(listOf(editedItem))
        ).build()
        // start returns without waiting, and the outcome arrives only through the registered
        // listeners.
        transformer.start(composition, outputPath)
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MS = 20_000L
    }
}
