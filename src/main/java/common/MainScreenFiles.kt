package common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.intent.StorageUtils
import app.intent.ToastUtils
import java.io.File

/** File helpers of the home screen's start checks (the empty default folder clean-up). */

/** True when the path exists, on the device or on the OTG drive at otgPath. */
fun Context.isPathAccessible(path: String, otgPath: String?): Boolean =
    StorageUtils.isPathAccessible(this, path, otgPath)

/** Bytes the file holds; a folder sums its files, the hidden ones only with countHidden. */
fun Context.getFileSize(file: File, countHidden: Boolean): Long {
    if (!file.isDirectory) return file.length()
    var size = 0L
    file.listFiles()?.forEach {
        if (countHidden || !it.isHidden) size += getFileSize(it, countHidden)
    }
    return size
}

/** Files and folders under this folder, the hidden files only with includeHidden; -1 if unreadable. */
fun File.countFiles(includeHidden: Boolean): Int {
    if (!exists()) return -1
    val entries = listFiles() ?: return -1
    var count = 0
    for (entry in entries) {
        if (entry.isDirectory) {
            count++
            count += entry.countFiles(includeHidden).coerceAtLeast(0)
        } else if (includeHidden || !entry.isHidden) {
            count++
        }
    }
    return count
}

/** The uri of the file: its MediaStore row when it has one, else its FileProvider uri. */
fun Context.getFileUri(file: File): Uri = ToastUtils.getFileUri(this, packageName, file)

/** Shows the message; length is Toast.LENGTH_SHORT or LENGTH_LONG, custom the app's styled toast. */
fun Context.toast(message: String, length: Int, custom: Boolean) =
    ToastUtils.showToast(this, message, if (length == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, custom)

/** Deletes what the uri points at (a file uri, or a content uri through the resolver). */
internal fun Context.deleteUri(uri: Uri): Boolean = try {
    if (uri.scheme == ContentResolver.SCHEME_FILE) {
        File(uri.path ?: "").let { it.exists() && it.delete() }
    } else {
        contentResolver.delete(uri, null, null) > 0
    }
} catch (e: Exception) {
    false
}
