/*
 * Appends log lines to crash.log from one background handler thread. log() runs on the caller's
 * thread, caps unwritten entries at MAX_PENDING_MESSAGES through pendingCount, and posts a
 * LogItem. The handler writes the entry, then re-posts a delayed CLOSE_STREAM_MSG so the stream
 * closes only after FLUSH_DELAY_MS with no new entries. The directory path and open stream are
 * cached between writes and cleared on any failure, so the next entry resolves them again. IO
 * errors reach CrashReporter at most once per 10 seconds.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.errors.SqlAppender
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

object FileLogger {
    private const val MAX_PENDING_MESSAGES = 500
    private const val FLUSH_DELAY_MS = 10_000L
    private const val CLOSE_STREAM_MSG = 2

    private val pendingCount = AtomicInteger(0)
    private var lastErrorReportTime = 0L
    /**
     * NONE is enough because only writeEntry, on the handler thread, formats dates, and
     * SimpleDateFormat is not thread-safe.
     */
    private val dateFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT)
    }
    private val handlerThread by lazy {
        HandlerThread("A_I").apply { start() }
    }
    private val handler: Handler by lazy {
        LogHandler(handlerThread.looper)
    }
    /**
     * Volatile because log() sets it on the caller's thread while writeEntry reads it on the
     * handler thread.
     */
    @Volatile
    private var appContext: Context? = null
    /**
     * These three are used only on the handler thread. A null or empty directory makes
     * resolveLogFile look it up again, and logStreamPath tells openStream whether the open stream
     * still matches the file.
     */
    private var logDirPath: String? = null
    private var logStream: FileOutputStream? = null
    private var logStreamPath: String? = null

    fun log(context: Context, content: String, onMainThread: Boolean) {
        if (appContext == null) {
            appContext = context.applicationContext
        }
        // Once 500 entries are waiting, new ones are dropped silently instead of queued.
        if (pendingCount.get() >= MAX_PENDING_MESSAGES) return
        val entry = LogItem(
            timestampMs = System.currentTimeMillis(),
            content = content,
            fromMainThread = onMainThread
        )
        // Counted before sending and undone if the looper refuses the message, so the count
        // matches what the handler will take.
        pendingCount.incrementAndGet()
        if (!handler.sendMessage(handler.obtainMessage(1, entry))) {
            pendingCount.decrementAndGet()
        }
    }

    private class LogHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    1 -> {
                        // Decremented first, even if obj is not a LogItem, to mirror the increment
                        // in log().
                        pendingCount.decrementAndGet()
                        val request = msg.obj as? LogItem ?: return
                        writeEntry(request)
                        // Removing and re-posting restarts the 10 s timer on each write. A burst
                        // keeps one stream open, and it closes 10 s after the last entry.
                        removeMessages(CLOSE_STREAM_MSG)
                        sendEmptyMessageDelayed(CLOSE_STREAM_MSG, FLUSH_DELAY_MS)
                    }

                    CLOSE_STREAM_MSG -> {
                        closeStream()
                    }
                }
            } catch (t: Throwable) {
                // The outer catch keeps one bad message from stopping the handler thread; the
                // inner one does the same if reporting fails.
                try {
                    CrashReporter.getInstance().recordException(t)
                } catch (_: Throwable) {
                }
            }
        }
    }

    private fun writeEntry(entry: LogItem) {
        val context = appContext ?: return
        val prefix = if (entry.fromMainThread) ": " else "-->"
        val line = SqlAppender.buildLogPrefix(
            "\r\n",
            dateFormat.format(Date(entry.timestampMs)),
            prefix
        ).append(entry.content).toString()
        try {
            val file = resolveLogFile(context) ?: return
            val stream = openStream(file) ?: return
            stream.write(line.toByteArray(Charsets.UTF_8))
            stream.flush()
        } catch (e: IOException) {
            // Any failure drops both the stream and the cached directory, so the next entry starts
            // again from StorageUtils.
            closeStream()
            logDirPath = null
            reportError(e)
        } catch (e: Throwable) {
            closeStream()
            logDirPath = null
            try {
                CrashReporter.getInstance().recordException(e)
            } catch (_: Throwable) {
            }
        }
    }

    private fun closeStream() {
        val stream = logStream ?: return
        try {
            stream.flush()
        } catch (_: Throwable) {
        }
        try {
            stream.close()
        } catch (_: Throwable) {
        }
        logStream = null
        logStreamPath = null
    }

    /**
     * Throttles reports: an error 4 s after the last reported one is dropped, while one 10 s or
     * more later is sent.
     */
    private fun reportError(error: IOException) {
        val now = System.currentTimeMillis()
        if (now - lastErrorReportTime < 10_000L) return
        lastErrorReportTime = now
        try {
            CrashReporter.getInstance().recordException(error)
        } catch (_: Throwable) {
        }
    }

    private fun resolveLogFile(context: Context): File? {
        var dirPath = logDirPath
        if (dirPath.isNullOrEmpty()) {
            dirPath = try {
                StorageUtils.getCrashLogDir(context)
            } catch (t: Throwable) {
                try {
                    CrashReporter.getInstance().recordException(t)
                } catch (_: Throwable) {
                }
                null
            }
            if (dirPath.isNullOrEmpty()) return null
            logDirPath = dirPath
        }
        val file = File(dirPath, "crash.log")
        val parent = file.parentFile ?: return null
        // Each failure path clears the cached directory and stream so a later call retries from
        // scratch.
        if (!parent.exists() && !parent.mkdirs()) {
            logDirPath = null
            closeStream()
            return null
        }
        if (!parent.isDirectory) {
            logDirPath = null
            closeStream()
            return null
        }
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    logDirPath = null
                    closeStream()
                    return null
                }
            } catch (e: IOException) {
                logDirPath = null
                closeStream()
                reportError(e)
                return null
            }
        }
        return file
    }

    private fun openStream(file: File): FileOutputStream? {
        val path = file.absolutePath
        val current = logStream
        // Reuses the open stream while the path is unchanged; a different path closes the old
        // stream first.
        if (current != null && logStreamPath == path) {
            return current
        }
        closeStream()
        return try {
            // Append to the existing log file
            logStream = FileOutputStream(file, true)
            logStreamPath = path
            logStream
        } catch (e: IOException) {
            closeStream()
            logDirPath = null
            reportError(e)
            null
        }
    }

    private data class LogItem(
        val timestampMs: Long,
        val content: String,
        val fromMainThread: Boolean
    )
}
