package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import android.media.MediaScannerConnection
import gallery.hidepictures.photovault.lockgallery.App
import java.io.File
import java.util.Locale

/**
 * Hands the media files under a folder (an SD card or USB root) to the system media scanner, so
 * that files copied there without the scanner knowing show up in the media store.
 */
object MediaScannerHelper {
    private const val MAX_DEPTH = 8
    private val MEDIA_EXTENSIONS = setOf(
        "jpg", "jpeg", "png", "bmp", "webp", "heic", "heif", "gif", "dng",
        "mp4", "mkv", "webm", "avi", "3gp", "3gpp", "mov", "m4v"
    )

    /** Scans the media files under path, skipping hidden folders and app data; returns their count. */
    @JvmStatic
    fun scanPath(path: String): Int {
        if (path.isEmpty()) return 0
        val root = File(path)
        if (!root.exists()) return 0
        val files = ArrayList<String>()
        collect(root, 0, files)
        if (files.isNotEmpty()) {
            MediaScannerConnection.scanFile(App.AppUtils.getAppContext(), files.toTypedArray(), null, null)
        }
        return files.size
    }

    private fun collect(dir: File, depth: Int, out: MutableList<String>) {
        if (depth > MAX_DEPTH) return
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                if (depth == 0 && child.name.equals("Android", ignoreCase = true)) continue
                collect(child, depth + 1, out)
            } else if (child.extension.lowercase(Locale.ROOT) in MEDIA_EXTENSIONS) {
                out.add(child.absolutePath)
            }
        }
    }
}
