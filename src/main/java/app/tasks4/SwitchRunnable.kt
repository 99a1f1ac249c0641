package app.tasks4

import android.net.Uri
import android.opengl.GLES20
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import app.logging2.LogHolder
import app.logging2.LogUtils
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zziv
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoPlaybackController
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask
import jp.co.cyberagent.android.gpuimage.b_2
import java.util.logging.Level

/** Runs one of several small jobs on [target], chosen by [kind]. */
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as b_2
                val textures = IntArray(1) { target.c }
                // GLES20 calls act on the GL context current on the calling thread, so this job
                // must run on the thread that owns the texture.
                GLES20.glDeleteTextures(1, textures, 0)
                // -1 records that no texture is held any more.
                target.c = -1
            }
            1 -> {
                target as zziv
                val referrerState = target.q
                val measurement = referrerState.a
                val worker = measurement.j
                zzhj.d(worker)
                worker.t()

                // Nothing is logged and neither stored value is touched unless b() holds.
                if (!referrerState.b()) {
                    return
                }
                // In this branch the stored referrer is dropped and a _cmpx event is logged with
                // source and medium set to "(not set)".
                if (referrerState.c()) {
                    zzhj.b(measurement.h)
                    measurement.h.referrer.set(null)
                    val bundle = Bundle()
                    bundle.putString("source", "(not set)")
                    bundle.putString("medium", "(not set)")
                    bundle.putString("_cis", "intent")
                    bundle.putLong("_cc", 1)
                    zzhj.c(measurement.p)
                    measurement.p.Y("auto", "_cmpx", bundle)
                } else {
                    zzhj.b(measurement.h)
                    val referrer = measurement.h.referrer.get()
                    // An empty or missing referrer is only reported; no event is logged.
                    if (TextUtils.isEmpty(referrer)) {
                        zzhj.d(measurement.i)
                        measurement.i.h.b("Cache still valid but referrer not found")
                    } else {
                        // Example: a referrer time of 7,200,001 ms gives ((7,200,001 / 3,600,000)
                        // - 1) * 3,600,000 = (2 - 1) * 3,600,000 = 3,600,000 ms.
                        zzhj.b(measurement.h)
                        // Referrer time rounded down to the previous full hour
                        val timestamp = ((measurement.h.referrerTime.get() / 3600000) - 1) * 3600000
                        val uri = Uri.parse(referrer)
                        val params = Bundle()
                        val pair = Pair(uri.path, params)
                        // Every query parameter becomes a string entry in the event bundle.
                        for (name in uri.queryParameterNames) {
                            params.putString(name, uri.getQueryParameter(name))
                        }
                        // Written after the loop, so it replaces any query parameter also named
                        // _cc.
                        pair.second.putLong("_cc", timestamp)
                        val path = pair.first
                        zzhj.c(measurement.p)
                        // A referrer with no path is logged under "app".
                        measurement.p.Y(path ?: "app", "_cmp", pair.second)
                    }
                    zzhj.b(measurement.h)
                    // The referrer is cleared whether or not an event was logged.
                    measurement.h.referrer.set(null)
                }
                zzhj.b(measurement.h)
                // The referrer time is reset on every path that passed the b() check.
                measurement.h.referrerTime.set(0)
            }
            2 -> {
                target as VideoPlaybackController

        // Returning without reposting ends the polling loop until something posts this runnable
        // again.
        val player = target.player ?: return
        if (!player.isPlaying) return
        target.position = 0

        val range = target.startPositionProvider()

        val startPos = range?.startMs ?: 0L
        var endPos = VideoPlaybackController.resolveEndPosition(player, range)
        val handler = target.handler
        // The end is not known yet, so retry in 33 ms, about 30 times a second.
        if (endPos <= 0) {
            handler.postDelayed(this, 33L)
            return
        }
        // Requires startPos <= endPos, or coerceIn throws; the clamp keeps progress between 0 and
        // the range length.
        val currentMs = player.currentPosition.coerceIn(startPos, endPos)
        // The currentMs > startPos test keeps an empty range (start equal to end) from pausing at
        // once.
        if (currentMs >= endPos && currentMs > startPos && player.isPlaying) {
            player.pause()
            player.seekTo(endPos)
        }
        val progress = currentMs - startPos

        // Progress is measured from the range start, but the fraction is of the whole duration;
        // the duration is raised to at least 1 to avoid dividing by zero.
        target.onSeekListener.invoke(progress, 1f * currentMs / (player.duration.coerceAtLeast(1L)))

        // Keep polling while playback continues
        handler.postDelayed(this, 33L)
    
            }
            3 -> {
                target as FileDeleteTask
                val state = target.state
                state.progressDialog.updateProgress(state.deletedCount, state.paths.size)
            }
            else -> {
                target as LogHolder
                // Drains tasks until nextTask() returns null.
                while (true) {
                    // Only taking the next task is locked; the task itself runs outside the lock.
                    val task = synchronized(target) {
                        target.nextTask()
                    } ?: return
                    // A task without a record throws here.
                    val logRecord = task.record!!
                    val isFineEnabled = LogHolder.logger.isLoggable(Level.FINE)
                    // startTime is read only when FINE logging was on at the start of this task.
                    var startTime = -1L
                    if (isFineEnabled) {
                        startTime = System.nanoTime()
                        LogUtils.logFine(task, logRecord, "starting")
                    }
                    try {
                        try {
                            LogHolder.runTask(target, task)
                        } catch (e: Throwable) {
                            // Hand this runner back so remaining tasks still get run
                            target.executor.execute(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (isFineEnabled) {
                            LogUtils.logFine(
                                task, logRecord,
                                "failed a run in ${LogUtils.formatDuration(System.nanoTime() - startTime)}"
                            )
                        }
                        // Rethrowing ends this loop; the runner handed back above carries on with
                        // the queue.
                        throw e
                    }
                    if (isFineEnabled) {
                        LogUtils.logFine(
                            task, logRecord,
                            "finished run in ${LogUtils.formatDuration(System.nanoTime() - startTime)}"
                        )
                    }
                }
            }
        }
    }
}
