package app.export

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.media3.common.s_2
import androidx.media3.common.w_2
import androidx.media3.transformer.I_2
import androidx.media3.transformer.MuxerWrapper
import androidx.media3.transformer.O_2
import androidx.media3.transformer.P_2
import androidx.media3.transformer.Q_2
import androidx.media3.transformer.a0_2
import androidx.media3.transformer.g_2
import androidx.media3.transformer.n_2
import androidx.media3.transformer.o_2
import androidx.media3.transformer.p_2
import androidx.media3.transformer.q_2
import androidx.media3.transformer.r

import app.export.api.ExportCallback
import app.export.api.ExportOperation
import videoclip.MoveFilter
import videoclip.VideoClipCommand
import app.stats.Checks

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.j_2

import h1.V_2

import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * 基于 media3 transformer 的视频导出实现。
 */
class MediaExporter(
    val context: Context,
    timeoutMs: Long,
) : ExportOperation {

    /**
     * A zero or negative timeoutMs falls back to DEFAULT_TIMEOUT_MS, so 0 and -5 both become 20
     * 000 ms.
     */
    val timeoutMs: Long = if (timeoutMs <= 0L) DEFAULT_TIMEOUT_MS else timeoutMs

    override fun export(
        command: MoveFilter,
        callback: ExportCallback?,
    ) {
        val mediaItem = command.toMediaItem()
        val outputPath = command.outputPath
        // The same flag instance goes to the OOM handler and to the watchdog, so both see one
        // shared state.
        val finished = AtomicBoolean(false)

        val builder = Q_2.a_2(context)
        builder.e = true
        builder.g.a(OomHandler(finished, callback, outputPath))
        val encoderBuilder = n_2.a_2(context.applicationContext)
        encoderBuilder.d = true
        builder.j = n_2(encoderBuilder)
        builder.f = timeoutMs
        builder.k = o_2.a_2()
        val currentRequest = builder.b
        val requestBuilder: O_2.a_2
        if (currentRequest == null) {
            requestBuilder = O_2.a_2()
            requestBuilder.a = -1
        } else {
            requestBuilder = currentRequest.a()
        }
        builder.b = requestBuilder.a()
        val audioMimeType = builder.b.b
        // These checks throw before any transformer is built if a requested MIME type is missing
        // from the list that builder.k returns.
        if (audioMimeType != null) {
            val supported = builder.k.a(w_2.g(audioMimeType)).contains(audioMimeType)
            Checks.checkState("Unsupported sample MIME type $audioMimeType", supported)
        }
        val videoMimeType = builder.b.c
        if (videoMimeType != null) {
            val supported = builder.k.a(w_2.g(videoMimeType)).contains(videoMimeType)
            Checks.checkState("Unsupported sample MIME type $videoMimeType", supported)
        }
        val transformer = Q_2(
            builder.a,
            builder.b,
            builder.c,
            builder.d,
            builder.e,
            builder.f,
            builder.g,
            builder.h,
            builder.i,
            builder.j,
            builder.k,
            builder.l,
            builder.m,
            builder.n,
        )

        // A calling thread without a looper falls back to the main looper, so the watchdog always
        // has a thread to run on.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        val progressHolder = I_2()
        val startTime = SystemClock.elapsedRealtime()
        val clip = command as? VideoClipCommand
        // 裁剪时长的 8 倍，至少 120 秒
        val stallTimeoutMs = max(120_000L, (if (clip != null) clip.trimEndMs - clip.trimStartMs else 0L) * 8)
        val lastProgress = Ref.IntRef()
        lastProgress.element = -1
        val lastProgressTime = Ref.LongRef()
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
        // The ref is filled only after construction, because the watchdog takes the ref itself.
        // The watchdog and the canceller both reach the runnable through it.
        watchdogRef.element = watchdog
        // The first watchdog check runs one second after the export starts.
        handler.postDelayed(watchdog, 1000L)
        val canceller = WatchdogCanceller(handler, watchdogRef, this, startTime)
        transformer.f()
        transformer.g.a(canceller)

        val clipping = mediaItem.e
        val unsetClipping = s_2.b_2.e
        clipping.equals(unsetClipping)
        val itemBuilder = p_2.a_2()
        itemBuilder.a = mediaItem
        itemBuilder.d = -9223372036854775807L
        itemBuilder.e = -2147483647
        itemBuilder.f = r.c
        itemBuilder.b = false
        itemBuilder.c = false
        itemBuilder.a.e.equals(unsetClipping)
        itemBuilder.f = r(transformer.c, transformer.d)
        val editedItem = itemBuilder.a()
        val sequence = q_2(editedItem)
        val sequenceBuilder = ImmutableList.a_2<q_2>()
        sequenceBuilder.c(sequence)
        sequenceBuilder.e(0, emptyArray<q_2>())
        val sequences = sequenceBuilder.i()
        val compositionBuilder = g_2.a_2()
        Checks.checkArgument("The composition must contain at least one EditedMediaItemSequence.", !sequences.isEmpty())
        compositionBuilder.a = ImmutableList.copyOf(sequences)
        compositionBuilder.b = V_2.a
        compositionBuilder.c = r.c
        val composition = compositionBuilder.a()

        transformer.f()
        transformer.t = composition
        transformer.u = outputPath
        transformer.q.b()
        // The single-asset branch starts a0_2 on the URI and start position, then goes on in P_2.
        // It returns before the muxer path below ever runs.
        if (transformer.e) {
            val current = transformer.t
            Checks.checkNotNull(current)
            // 仅一个序列且序列中仅一个素材时走此分支
            if (current.a.size <= 1 && transformer.t.a.get(0).a.size <= 1) {
                transformer.v = 5
                val single = transformer.t
                Checks.checkNotNull(single)
                val firstItem = single.a.get(0).a.get(0)
                val firstMedia = firstItem.a
                val clippingConfig = firstMedia.e
                val localConfig = firstMedia.b
                Checks.checkNotNull(localConfig)
                val uri = localConfig.a.toString()
                val startPosition = clippingConfig.b
                val future = com.google.common.util.concurrent.q_2<Any?>()
                a0_2(future, transformer.a, uri, startPosition).start()
                val endPosition = clippingConfig.c
                val afterProbe = P_2(transformer, endPosition, startPosition, firstItem)
                val applicationHandler = transformer.o
                Objects.requireNonNull(applicationHandler)
                val executor = v1.a_2(applicationHandler)
                // The listener runs on an executor built from transformer.o, so P_2 runs on that
                // handler's thread. requireNonNull throws first if the handler is null.
                future.addListener(j_2.a_2(future, afterProbe), executor)
                return
            }
        }
        val muxerListener = transformer.p
        val muxerFactory = transformer.k
        val maxDelayMs = transformer.f
        // Every other case hands the composition straight to a new MuxerWrapper that writes to
        // outputPath, with a start offset of 0.
        transformer.e(
            composition,
            MuxerWrapper(outputPath, muxerFactory, muxerListener, 0, null, maxDelayMs),
            transformer.p,
            0L,
        )
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MS = 20_000L
    }
}
