/*
 * Queues log lines from any thread and appends them to a crash.log file on one background
 * HandlerThread, so callers never block on disk I/O. log() wraps each line in a LogItem and posts
 * it as message 1, counting it in pendingCount. LogHandler resolves the log directory and the open
 * append stream, writes the line, then schedules message 2 to close the stream after 10 s without
 * writes. Directory, stream and throttling state are touched only on that handler thread, so they
 * need no locking. On any write failure the cached directory and stream are dropped, so the next
 * item resolves them again from scratch.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import crash.CrashReporter

/**
 * 崩溃日志记录器，在后台线程把日志追加写入 crash.log
 */
object CrashLogger {

    @Volatile
    var appContext: Context? = null

    /**
     * Time of the last IOException sent to CrashReporter; reportIoError uses it to send at most
     * one report per 10 s.
     */
    private var lastErrorReportTime = 0L

    /**
     * Unsynchronized lazy is enough because only writeLogItem reads it, and that runs on the
     * handler thread.
     */
    private val dateFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    }

    /**
     * Cached crash-log directory; null or empty makes getLogFile ask StorageUtils again.
     */
    private var logDir: String? = null
    private var stream: FileOutputStream? = null
    private var streamPath: String? = null

    /**
     * Flushes and closes the cached stream, ignoring errors, and clears its path so openStream
     * must open a new one.
     */
    private fun closeStream() {
        val s = stream ?: return
        try { s.flush() } catch (_: Throwable) {}
        try { s.close() } catch (_: Throwable) {}
        stream = null
        streamPath = null
    }

    data class LogItem(val timestampMs: Long, val content: String, val fromMainThread: Boolean)

    /**
     * Number of queued but not yet handled items; log() uses it to cap the queue.
     */
    private val pendingCount = java.util.concurrent.atomic.AtomicInteger(0)

    val handlerThread by lazy { HandlerThread("CrashLogger").apply { start() } }

    private val logHandler by lazy { LogHandler(handlerThread.looper) }

    internal class LogHandler(looper: android.os.Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    1 -> {
                        // Decremented before the type check, so a message whose obj is not a
                        // LogItem still frees its slot.
                        pendingCount.decrementAndGet()
                        val item = msg.obj as? LogItem ?: return
                        writeLogItem(item)
                        // Idle close: reset 10s timer after last write
                        removeMessages(2)
                        sendEmptyMessageDelayed(2, 10_000)
                    }
                    2 -> closeStream()
                }
            } catch (t: Throwable) {
                // Any error while handling a message is reported and swallowed, so the logger
                // thread keeps running.
                try {
                    CrashReporter.getInstance().recordException(t)
                } catch (_: Throwable) {}
            }
        }
    }

    private fun writeLogItem(item: LogItem) {
        val ctx = appContext ?: return

        val timeStr = dateFormat.format(Date(item.timestampMs))
        // Main-thread entries get ": " after the timestamp, all others "-->".
        val tag = if (item.fromMainThread) ": " else "-->"
        // The leading CRLF starts each appended entry on its own line.
        val logEntry = "\r\n$timeStr$tag${item.content}"

        try {
            val file = getLogFile(ctx) ?: return
            val s = openStream(file) ?: return
            s.write(logEntry.toByteArray())
            s.flush()
        } catch (e: IOException) {
            closeStream()
            // Clearing logDir makes the next write resolve the directory and reopen the stream.
            logDir = null
            reportIoError(e)
            // 静默处理 IO 异常，不抛出
        } catch (t: Throwable) {
            closeStream()
            logDir = null
            try {
                CrashReporter.getInstance().recordException(t)
            } catch (_: Throwable) {}
        }
    }

    fun log(context: Context, content: String, fromMainThread: Boolean) {
        if (appContext == null) appContext = context.applicationContext
        // New entries are dropped once 500 are queued, which bounds memory if writing stalls.
        if (pendingCount.get() >= 500) return
        val item = LogItem(System.currentTimeMillis(), content, fromMainThread)
        pendingCount.incrementAndGet()
        // sendMessage returns false when the looper has quit, and the message is then never
        // handled.
        if (!logHandler.sendMessage(logHandler.obtainMessage(1, item))) {
            pendingCount.decrementAndGet() // 消息被丢弃，回退计数
        }
    }

    private fun getLogFile(context: Context): File? {
        if (logDir.isNullOrEmpty()) {
            logDir = try {
                StorageUtils.getCrashLogDir(context)
            } catch (t: Throwable) {
                try {
                    CrashReporter.getInstance().recordException(t)
                } catch (_: Throwable) {}
                null
            }
            if (logDir.isNullOrEmpty()) return null
        }

        val file = File(logDir, "crash.log")
        val parent = file.parentFile ?: return null
        if (!parent.exists() && !parent.mkdirs()) {
            // 目录创建失败，重置 logDir 以便下次重试
            logDir = null
            closeStream()
            return null
        }
        // Covers a path that exists but is a regular file; a stream opened there would fail.
        if (!parent.isDirectory) {
            closeStream()
            logDir = null
            return null
        }

        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    // 文件创建失败
                    logDir = null
                    closeStream()
                    return null
                }
            } catch (e: IOException) {
                logDir = null
                closeStream()
                reportIoError(e)
                return null
            }
        }

        return file
    }

    private fun openStream(file: File): FileOutputStream? {
        val path = file.absolutePath
        // The stream stays open between writes until the idle close, so a burst of items reuses
        // one descriptor.
        if (stream != null && streamPath == path) return stream
        closeStream()
        return try {
            // true opens the file in append mode, so earlier entries are kept.
            val fos = FileOutputStream(file, true)
            stream = fos
            streamPath = path
            fos
        } catch (e: IOException) {
            closeStream()
            logDir = null
            reportIoError(e)
            null
        }
    }

    private fun reportIoError(e: IOException) {
        val now = System.currentTimeMillis()
        // With reports at 0 s and 4 s, the second is skipped; one at 12 s is sent and resets the
        // window.
        if (now - lastErrorReportTime < 10_000) return // 10s 节流

        lastErrorReportTime = now
        try {
            CrashReporter.getInstance().recordException(e)
        } catch (_: Throwable) {
        }
    }
}
