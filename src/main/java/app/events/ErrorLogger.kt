package app.events

import android.os.Build
import android.os.Looper
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * App-wide helpers: error reporting, running work off the main thread, and the fixed folder and
 * file-suffix lists that the media scan uses. Folder lists are relative to the external storage
 * root and start with "/".
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /** Display names of the WhatsApp media folders, keyed by the end of their path. */
    @JvmField
    val whatsAppFolderNames: LinkedHashMap<String, String> = linkedMapOf(
        "/WhatsApp/Media/WhatsApp Images" to "WhatsApp Images",
        "/WhatsApp/Media/WhatsApp Video" to "WhatsApp Video",
        "/WhatsApp/Media/WhatsApp Animated Gifs" to "WhatsApp Animated Gifs",
        "/WhatsApp/Media/WhatsApp Documents" to "WhatsApp Documents",
        "/WhatsApp/Media/WhatsApp Stickers" to "WhatsApp Stickers",
    )

    /** The five WhatsApp media folders that are shown as folders of their own. */
    @JvmField
    val whatsAppFolders: List<String> = whatsAppFolderNames.keys.map { it.removePrefix("/WhatsApp/Media") }

    /** The two main WhatsApp media folders: images and video. */
    @JvmField
    val whatsAppTwoFolders: List<String> = listOf("/WhatsApp Images", "/WhatsApp Video")

    @JvmField
    val dcimPaths: List<String> = listOf("/DCIM", "/DCIM/Camera", "/DCIM/Screenshots", "/Pictures/Screenshots")

    @JvmField
    val legacyFolders: List<String> = listOf("/DCIM", "/Pictures", "/Movies", "/Download", "/WhatsApp/Media")

    @JvmField
    val extraFolders: List<String> = listOf("/Android/media/com.whatsapp/WhatsApp/Media", "/Telegram", "/Snapchat")

    @JvmField
    val defaultRelativePaths: List<String> = listOf("/DCIM/Camera", "/DCIM/Screenshots", "/Pictures/Screenshots", "/Download")

    @JvmField
    val extraRelativePaths: List<String> = listOf(
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images",
        "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video",
        "/Movies",
        "/Pictures",
    )

    @JvmField
    val fullRelativePaths: List<String> = extraRelativePaths + listOf("/Documents", "/Music", "/Telegram", "/Bluetooth")

    /** Folders whose content is never counted as user media. */
    @JvmField
    val excludedPaths: List<String> = listOf("/Android/data", "/.thumbnails", "/.trash", "/.Trash")

    @JvmStatic fun imageSuffixes(): Array<String> =
        arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif")

    @JvmStatic fun videoSuffixes(): Array<String> =
        arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")

    @JvmStatic fun otherSuffixes(): Array<String> =
        arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".svg")

    /** Pinned shortcuts and the favorites shortcut need Android 8. */
    @JvmStatic fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** ExifInterface reads from a file descriptor from Android 7. */
    @JvmStatic fun isLoggingEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic fun supportsExif(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** Scoped storage applies from Android 10. */
    @JvmStatic fun isScopedStorageEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * The conflict choice for [path]: one entry under the empty key applies to every path,
     * otherwise the path's own entry is used, and a path without a choice is skipped (1).
     */
    @JvmStatic fun checkState(resolutions: Map<String, String>?, path: String): Int {
        if (resolutions == null) return 1
        val value = if (resolutions.size == 1 && resolutions.containsKey("")) resolutions[""] else resolutions[path]
        return value?.toIntOrNull() ?: 1
    }

    // Error reporting.

    @JvmStatic fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (_: Throwable) {
            // Crashlytics is not set up (no Firebase app), the log line above is all we keep.
        }
    }


    // Background work.

    /** Runs [task] on a new thread when called on the main thread, else right here. */
    @JvmStatic fun execute(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread { runGuarded(task) }.start()
        } else {
            runGuarded(task)
        }
    }

    /** Runs [task] here, logging instead of throwing whatever it throws. */
    @JvmStatic fun runGuarded(task: () -> Any?) {
        try {
            task()
        } catch (e: Exception) {
            log(e)
        }
    }


    // The same for tasks written as a Runnable.
    @JvmStatic fun runGuarded(task: Runnable) = runGuarded { task.run() }
    @JvmStatic fun execute(task: Runnable) = execute { task.run() }
}
