package storage

import app.util5.FolderFilter
import appcontext.AppContextHolder
import java.io.File

/** Tells whether a file on the SD card or a USB drive can be shown. */
object ExternalFileChecker {

    /**
     * Whether the file at [path] exists and is not empty: read directly when the app can, else
     * through the granted document tree of its volume. Without either it counts as invalid.
     */
    @JvmStatic
    fun isValid(path: String): Boolean {
        val file = File(path)
        if (file.exists()) return file.length() > 0L
        val document = FolderFilter.findDocumentFile(AppContextHolder.get(), path) ?: return false
        return document.exists() && document.length() > 0L
    }
}
