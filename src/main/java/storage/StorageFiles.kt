package storage

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.media.MediaUtils

/*
 * Existence, size and free space of files and storage, asked through the document tree where a
 * path needs it.
 */

private val OTHER = arrayOf(".zip", ".rar", ".7z", ".tar", ".gz", ".apk")

/** Whether the name or path is an archive or an installer package (neither media nor document). */
fun String.isOther(): Boolean = OTHER.any { endsWith(it, ignoreCase = true) }

/** Whether a file is at [path], through the SD card or OTG document tree where needed. */
fun fileExists(context: Context, path: String): Boolean = MediaUtils.fileExists(context, path)

/** The length in bytes of the file at [path]; 0 when it is missing. */
fun getFileSize(context: Context, path: String): Long = MediaUtils.getFileSize(context, path)

/** The bytes free for the app on the internal storage (the data partition); 0 when unreadable. */
fun getAvailableStorageBytes(): Long = try {
    StatFs(Environment.getDataDirectory().path).availableBytes
} catch (e: IllegalArgumentException) {
    0L
}
