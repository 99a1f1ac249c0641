package gallery.hidepictures.photovault.lockgallery.commons.core.extensions

import android.content.Context
import android.os.Build
import app.util5.FolderFilter
import java.io.File

/** The last segment of a slash-separated path, e.g. "/a/b/c.jpg" gives "c.jpg". */
fun getFilenameFromPath(path: String): String = path.substring(path.lastIndexOf('/') + 1)

/** True when a file or folder exists at [path]. */
fun pathExists(path: String): Boolean = File(path).exists()

/**
 * True when [path] lies in a folder that apps may not change from Android 11 on: Android/data or
 * Android/obb of its storage volume, or one of their children.
 */
fun isPathRestricted(context: Context, path: String): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        return false
    }
    val root = FolderFilter.getRootPath(context, path).trimEnd('/')
    val trimmed = path.trimEnd('/')
    return listOf("$root/Android/data", "$root/Android/obb").any { dir ->
        trimmed.equals(dir, ignoreCase = true) || trimmed.startsWith("$dir/", ignoreCase = true)
    }
}
