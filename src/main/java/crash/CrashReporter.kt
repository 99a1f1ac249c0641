package crash

import android.app.Application
import android.content.Context
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Records the app's non-fatal errors. [log] keeps the last [MAX_LOG_LINES] lines as breadcrumbs;
 * each recorded throwable goes to Logcat and, with the user id and those breadcrumbs, to a report
 * file under files/crash_reports (the newest [MAX_REPORTS] are kept). Nothing leaves the device.
 */
class CrashReporter private constructor() {
    private val lines = ArrayDeque<String>()
    private val writer = Executors.newSingleThreadExecutor { r ->
        Thread(r, "CrashReporter").apply { isDaemon = true }
    }

    @Volatile
    private var userId: String? = null

    /** Custom keys; each report carries their values at the time it is recorded. */
    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    @Volatile
    private var context: Context? = null

    /** Where the report files go; without it they are found through the running Application. */
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setKey(key: String, value: String) {
        keys[key] = value
    }

    fun logLong(value: Long, key: String) = setKey(key, value.toString())

    /** A breadcrumb that the next report carries. */
    fun log(msg: String?) {
        val line = "${timeFormat().format(Date())} ${msg.orEmpty()}"
        synchronized(lines) {
            if (lines.size >= MAX_LOG_LINES) lines.pollFirst()
            lines.addLast(line)
        }
    }

    fun recordException(t: Throwable?) {
        if (t == null) return
        Log.e(TAG, "non-fatal: $t", t)
        val breadcrumbs = synchronized(lines) { ArrayList(lines) }
        val user = userId
        val time = Date()
        val ctx = context ?: currentApplication()
        val keySnapshot = keys.toSortedMap()
        writer.execute { writeReport(ctx, time, user, breadcrumbs, t, keySnapshot) }
    }

    /** A message without a throwable is recorded as a non-fatal of its own. */
    fun report(message: String?) {
        log(message)
        recordException(NonFatalMessage(message.orEmpty()))
    }

    private fun writeReport(ctx: Context?, time: Date, user: String?, breadcrumbs: List<String>, t: Throwable, keys: Map<String, String>) {
        if (ctx == null) return
        try {
            val dir = File(ctx.filesDir, REPORT_DIR)
            if (!dir.exists() && !dir.mkdirs()) return
            val stack = StringWriter().also { t.printStackTrace(PrintWriter(it)) }.toString()
            val text = StringBuilder()
                .append("time: ").append(timeFormat().format(time)).append('\n')
                .append("user: ").append(user ?: "").append('\n')
                .append("thread: ").append(Thread.currentThread().name).append('\n')
            keys.forEach { (k, v) -> text.append(k).append(": ").append(v).append('\n') }
            text
                .append('\n').append(stack).append('\n')
                .append("log:\n")
            breadcrumbs.forEach { text.append(it).append('\n') }
            File(dir, "report_${time.time}_${t.javaClass.simpleName}.txt").writeText(text.toString())
            dir.listFiles()?.sortedByDescending { it.lastModified() }?.drop(MAX_REPORTS)?.forEach { it.delete() }
        } catch (e: Exception) {
            Log.w(TAG, "report write failed: ${e.message}")
        }
    }

    private fun timeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    class NonFatalMessage(message: String) : RuntimeException(message)

    companion object {
        private const val TAG = "CrashReporter"
        private const val REPORT_DIR = "crash_reports"
        private const val MAX_LOG_LINES = 64
        private const val MAX_REPORTS = 20

        private val INSTANCE by lazy { CrashReporter() }

        @JvmStatic
        fun getInstance(): CrashReporter = INSTANCE

        @JvmStatic
        fun instance(): CrashReporter = INSTANCE

        @JvmStatic
        fun get(): CrashReporter = INSTANCE

        fun report(t: Throwable?) = INSTANCE.recordException(t)

        private fun currentApplication(): Application? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
        } catch (e: Exception) {
            null
        }
    }
}
