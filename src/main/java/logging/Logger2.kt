package logging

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
 * The app's log. Every call goes to Logcat under [TAG]; the calls that take a Context also append
 * the line, with its time, to files/log/event_log.txt, so that events survive the process. The file
 * starts over once it passes [MAX_FILE_SIZE]. Also holds the checks on the special list directories
 * that the list screens log by ("recycle_bin", "favorites", the vault, ...).
 */
object Logger2 {
    const val TAG = "GalleryLog"
    private const val LOG_DIR = "log"
    private const val LOG_FILE = "event_log.txt"
    private const val MAX_FILE_SIZE = 1024L * 1024L

    private const val PATH_RECYCLE_BIN = "recycle_bin"
    private const val PATH_FAVORITES = "favorites"
    private const val PATH_RECENT = "recent_default_path"
    private const val PATH_VIDEO_RECENT = "video_recent_default_path"
    private const val PATH_RESTORED_FROM_PRIVATE = "restored_from_private"
    private const val PRIVATE_DIR_NAME = ".private"

    private val writer = Executors.newSingleThreadExecutor { r ->
        Thread(r, "Logger2-writer").apply { isDaemon = true }
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun log(msg: String?) {
        Log.i(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun log(context: Context?, msg: String?) {
        Log.i(TAG, msg.orEmpty())
        writeToFile(context, "I", msg)
    }

    /** The same line, from a caller that names its context (the log is the app's either way). */
    @JvmStatic
    fun logInfo(context: Context?, msg: String?) = log(context, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg.orEmpty())
    }

    @JvmStatic
    fun logDebug(msg: String?) {
        Log.d(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun verbose(msg: String?) {
        Log.v(TAG, msg.orEmpty())
    }

    /** Logged at warning level, so that it stands out in Logcat even in release builds. */
    @JvmStatic
    fun warn(msg: String?) {
        Log.w(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun warn(context: Context?, msg: String?) {
        Log.w(TAG, msg.orEmpty())
        writeToFile(context, "W", msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun logError(msg: String?, t: Throwable?) {
        Log.e(TAG, msg.orEmpty(), t)
    }

    /** A toast for testers: shown only when the app is a debuggable build, always logged. */
    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        log(msg)
        val appContext = context?.applicationContext ?: return
        if (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return
        val show = Runnable { Toast.makeText(appContext, msg.orEmpty(), Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    @JvmStatic
    fun isRecycleBinPath(path: String?): Boolean = path == PATH_RECYCLE_BIN

    @JvmStatic
    fun isFavoritesPath(path: String?): Boolean = path == PATH_FAVORITES

    @JvmStatic
    fun isRestorePath(path: String?): Boolean = path == PATH_RESTORED_FROM_PRIVATE

    /** The photo "recent" page only; the video one has its own path. */
    @JvmStatic
    fun isRecentPath(path: String?): Boolean = path == PATH_RECENT

    @JvmStatic
    fun isAnyRecentPath(path: String?): Boolean = path == PATH_RECENT || path == PATH_VIDEO_RECENT

    /** The vault: a folder inside the hidden ".private" directory. */
    @JvmStatic
    fun isVaultPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return path.split('/').any { it == PRIVATE_DIR_NAME }
    }

    /** The list pages that are not real folders: favorites, the recycle bin and both recents. */
    @JvmStatic
    fun isSpecialFolderPath(path: String?): Boolean =
        path == PATH_FAVORITES || path == PATH_RECYCLE_BIN || path == PATH_RECENT || path == PATH_VIDEO_RECENT

    /** A list page that is no folder on disk: the special pages and the restored-from-private one. */
    @JvmStatic
    fun isExcludedPath(path: String?): Boolean = isSpecialFolderPath(path) || isRestorePath(path)

    /** A real folder on disk, as opposed to the special list pages. */
    @JvmStatic
    fun isFolderPath(path: String?): Boolean = !path.isNullOrEmpty() && !isExcludedPath(path)

    private fun writeToFile(context: Context?, level: String, msg: String?) {
        val appContext = context?.applicationContext ?: context ?: return
        val line = "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())} $level ${msg.orEmpty()}\n"
        writer.execute {
            try {
                val dir = File(appContext.filesDir, LOG_DIR)
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, LOG_FILE)
                val append = !(file.exists() && file.length() > MAX_FILE_SIZE)
                FileWriter(file, append).use { it.write(line) }
            } catch (e: Exception) {
                Log.w(TAG, "log file write failed: ${e.message}")
            }
        }
    }
}
