package tasks

import android.os.Build
import android.os.Looper
import crash.CrashReporter

/**
 * Runs work off the main thread, and the media file kinds that the scans look for. [launch] runs a
 * task at once when it is already on a background thread, else on a new thread.
 */
object TaskLauncher {
    private val PHOTO_EXTENSIONS = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif")
    private val VIDEO_EXTENSIONS = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")
    private val RAW_EXTENSIONS = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3")

    @JvmStatic
    fun launch(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread {
                try {
                    task()
                } catch (e: Exception) {
                    logException(e)
                }
            }.start()
        } else {
            task()
        }
    }

    /** Android 11 and later, where files outside the app's own folders go through MediaStore or SAF. */
    @JvmStatic
    fun usesScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun logException(e: Throwable?) = CrashReporter.getInstance().recordException(e)

    @JvmStatic
    fun getPhotoExtensions(): Array<String> = PHOTO_EXTENSIONS.copyOf()

    @JvmStatic
    fun getVideoExtensions(): Array<String> = VIDEO_EXTENSIONS.copyOf()

    @JvmStatic
    fun getRawExtensions(): Array<String> = RAW_EXTENSIONS.copyOf()
}
