/*
 * Holds shared WhatsApp folder paths, media file extensions and SDK checks, plus helpers that send
 * throwables to the crash reporter and run callbacks with failures caught. runOnUiThread underlies
 * execute and runTask. Exceptions thrown by a callback that runs in place are passed to logError.
 * The init block runs once, when the object is first accessed.
 */
package app.settings

import android.graphics.Color
import android.os.Build
import android.os.Looper
import androidx.annotation.ChecksSdkIntAtLeast
import app.holder.AppHolder
import app.util5.SwitchRunnable
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

object ErrorReporter {

    /**
     * Lists each private folder under both the legacy root and the Android/media path.
     */
    val whatsAppPrivateFolders = arrayListOf(
        "/WhatsApp/Media/WhatsApp Video/Private",
        "/WhatsApp/Media/WhatsApp Images/Private",
        "/WhatsApp/Media/WhatsApp Animated Gifs/Private",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/Private",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/Private",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/Private"
    )

    /**
     * Legacy root paths only, adding the statuses and stickers folders to the private ones.
     */
    val whatsAppHiddenFolders = arrayListOf(
        "/WhatsApp/Media/.Statuses",
        "/WhatsApp/Media/WhatsApp Video/Private",
        "/WhatsApp/Media/WhatsApp Animated Gifs/Private",
        "/WhatsApp/Media/WhatsApp Images/Private",
        "/WhatsApp/Media/WhatsApp Stickers"
    )

    val whatsAppMediaFolders: ArrayList<String> = arrayListOf(
        "/WhatsApp/Media/WhatsApp Video",
        "/WhatsApp/Media/WhatsApp Images",
        "/WhatsApp/Media/WhatsApp Animated Gifs"
    )
    val whatsAppMediaFoldersAll: ArrayList<String> = arrayListOf(
        "/WhatsApp/Media/WhatsApp Video",
        "/WhatsApp/Media/WhatsApp Images",
        "/WhatsApp/Media/WhatsApp Animated Gifs",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs"
    )
    /**
     * Gives each private folder its parent's display label. Looking up a path that is not listed
     * returns null.
     */
    val whatsAppFolderNames = hashMapOf(
        "/WhatsApp/Media" to "WhatsApp Media",
        "/WhatsApp/Media/.Statuses" to "WhatsApp Statuses",
        "/WhatsApp/Media/WhatsApp Video/Private" to "WhatsApp Video",
        "/WhatsApp/Media/WhatsApp Animated Gifs/Private" to "WhatsApp Gifs",
        "/WhatsApp/Media/WhatsApp Images/Private" to "WhatsApp Images"
    )


    /**
     * Each call builds a new array, so a caller may change it without affecting other callers.
     */
    fun getImageExtensions() = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".wbmp", ".heif")
    fun getRawExtensions() = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3")

    fun getVideoExtensions() = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")


    /**
     * The annotation lets lint treat a true result as a guard for API 26 calls.
     */
    @ChecksSdkIntAtLeast(api = 26)
    fun isOreoOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O


    @ChecksSdkIntAtLeast(api = 24)
    fun isNougatOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    init {
        Color.parseColor("#33000000")
        val switch_colors = arrayListOf(
            ".Red", ".Pink", ".Purple", ".Deep_purple", ".Indigo", ".Blue", ".Light_blue",
            ".Cyan", ".Teal", ".Green", ".Light_green", ".Lime", ".Yellow", ".Amber",
            ".Orange", ".Deep_orange", ".Brown", ".Blue_grey", ".Grey_black"
        )
        val unacceptableCharacters1 = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val SwitchIcons = arrayListOf("draw", "gallery", "filemanager", "contacts", "notes", "calendar")
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        AppHolder.app.run {
            try {
                // Anything thrown while getting the reporter or recording is swallowed, so
                // reporting never throws to the caller.
                CrashReporter.getInstance().recordException(throwable)
            } catch (_: Exception) {
            }
        }
    }

    fun logErrorSilently(throwable: Throwable) {
        try {
            CrashReporter.getInstance().recordException(throwable)
        } catch (_: Exception) {
        }
    }

    // On the main thread the callback is handed to a background executor; elsewhere it runs in place
    @JvmStatic
    fun runOnUiThread(callback: () -> Unit) {
        // myLooper is null on threads without a looper, so those threads also run the callback in
        // place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                // Only a failure from execute itself reaches this catch; what the callback throws
                // later on the executor thread is not caught here.
                ThreadUtils.getExecutor().execute(SwitchRunnable(callback))
            } catch (oom: Exception) {
                logError(oom)
            }
        } else {
            try {
                // Only Exceptions are caught; an Error thrown by the callback still propagates.
                callback()
            } catch (t: Exception) {
                logError(t)
            }
        }
    }


    /** Runs task as [runOnUiThread] runs a callback: off the main thread, failures logged. */
    @JvmStatic
    fun execute(task: () -> Any?) = runOnUiThread { task() }

    /** The same as [execute]. */
    @JvmStatic
    fun runTask(task: () -> Any?) = runOnUiThread { task() }

    /** Records throwable with the crash reporter, as [logError] does. */
    @JvmStatic
    fun report(throwable: Throwable) = logError(throwable)

    /**
     * An exact path entry wins, then the "" entry applies to all paths, else 4. Example: {"": 2}
     * with path "/a" gives 2; {"/a": 1, "": 2} gives 1.
     */
    fun resolveResolution(resolutions: LinkedHashMap<String, Int>, path: String): Int =
        when {
            resolutions.containsKey(path) -> "path" to resolutions[path]!!
            resolutions.containsKey("") -> "applyAll" to resolutions[""]!!
            else -> "default" to 4
        }.let { (how, res) ->
            AppHolder.app
            res
        }
}
