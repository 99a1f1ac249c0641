package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The app's log. Every method writes to logcat; the methods that get a Context also append the
 * line to files/logs/app.log, which the debug screens and feedback mails read back.
 *
 * One name per level: log (debug), info, logError; c and report (warn). The first argument of
 * the two-argument forms is a Context (or anything else, which is logged as a tag).
 */
object LogUtils {
    private const val TAG = "LogUtils"
    private const val LOG_DIR = "logs"
    private const val LOG_FILE = "app.log"
    /** The file is started anew once it grows past this size. */
    private const val MAX_FILE_SIZE = 2L * 1024 * 1024

    private val writer = Executors.newSingleThreadExecutor { r -> Thread(r, "LogUtils-writer") }
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT)

    // ---- logcat only ----

    @JvmStatic
    fun log(msg: Any?) = write(Log.DEBUG, null, msg)

    @JvmStatic
    fun log(context: Any?, msg: Any?) = write(Log.DEBUG, context, msg)

    @JvmStatic
    fun info(msg: Any?) = write(Log.INFO, null, msg)

    @JvmStatic
    fun info(context: Any?, msg: Any?) = write(Log.INFO, context, msg)

    /**
     * An event of a screen that may show an ad; withAd marks that an ad was involved, so the line
     * can be told apart from the same event without one.
     */
    @JvmStatic
    fun logEventWithAd(msg: Any?, withAd: Boolean) = info(if (withAd) "[ad] $msg" else msg)

    @JvmStatic
    fun c(msg: Any?) = write(Log.WARN, null, msg)

    @JvmStatic
    fun logError(msg: Any?) = write(Log.ERROR, null, msg)

    @JvmStatic
    fun logError(context: Any?, msg: Any?) = write(Log.ERROR, context, msg)

    @JvmStatic
    fun logBoolean(msg: String?, value: Boolean) = write(Log.DEBUG, null, "$msg$value")

    // ---- logcat and the log file ----

    @JvmStatic
    fun report(context: Any?, msg: Any?) = write(Log.WARN, context, msg)

    /**
     * An analytics event line: "SendGA: category -> label" style, built from prefix and value,
     * with the category, action and label kept in the line too.
     */
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, prefix: String?, value: String?) {
        write(Log.INFO, null, "${prefix.orEmpty()}${value.orEmpty()} [$category/$action/$label]")
    }

    /** Logs the message and, in a debuggable build only, shows it as a toast. */
    @JvmStatic
    fun showToast(context: Context?, msg: Any?) {
        write(Log.INFO, context, msg)
        if (context == null || !isDebuggable(context)) return
        val appContext = context.applicationContext ?: context
        val text = msg?.toString().orEmpty()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The log file of the app, which may not exist yet. */
    @JvmStatic
    fun getLogFile(context: Context): File = File(File(context.filesDir, LOG_DIR), LOG_FILE)

    private fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    private fun write(priority: Int, target: Any?, msg: Any?) {
        val text = msg?.toString() ?: "null"
        val tag = when (target) {
            null, is Context -> TAG
            else -> target.toString()
        }
        Log.println(priority, tag, text)
        if (target is Context) {
            appendToFile(target.applicationContext ?: target, priority, text)
        }
    }

    private fun appendToFile(context: Context, priority: Int, text: String) {
        val time = System.currentTimeMillis()
        val thread = Thread.currentThread().name
        writer.execute {
            try {
                val dir = File(context.filesDir, LOG_DIR)
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, LOG_FILE)
                val append = !(file.exists() && file.length() > MAX_FILE_SIZE)
                FileWriter(file, append).use {
                    val level = when (priority) {
                        Log.ERROR -> "E"
                        Log.WARN -> "W"
                        Log.INFO -> "I"
                        else -> "D"
                    }
                    it.write("${dateFormat.format(Date(time))} $level [$thread] $text\n")
                }
            } catch (e: Exception) {
                Log.w(TAG, "cannot write the log file", e)
            }
        }
    }
}
