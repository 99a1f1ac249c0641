@file:JvmName("StorageAccessKt")

package util

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import java.io.File

/** The app's settings (see [getConfig]). */
val Context.config: AppSettings
    get() = getConfig(this)

/** Whether a write to [path] must go through the SD card's document tree (before Android 11). */
fun Context.needsSafPermission(path: String): Boolean = FolderFilter.isDocumentTreePath(this, path)

/** Whether [path] needs access granted first (the SD card's document tree), as [needsSafPermission]. */
fun Context.needsPathAccess(path: String): Boolean = FolderFilter.isDocumentTreePath(this, path)

/** The document of [path] in the granted SD card / OTG tree, null when there is none. */
fun Context.getDocumentFile(path: String): DocumentFile? = FolderFilter.findDocumentFile(this, path)

/** The root of the removable SD card, "" when none is mounted. */
fun getSdCardPath(context: Context): String = StorageUtils.getSdCardPath(context)

/** The MediaStore uri of [file] when it has a row, its FileProvider uri otherwise. */
fun Context.getFileUri(applicationId: String, file: File): Uri = ToastUtils.getFileUri(this, applicationId, file)

/**
 * Shows [message] with every toast setting given (length, the app's toast view, icon, success
 * look, gravity, persistence, offset from that edge), on the main thread.
 */
fun showToastOnMainThread(
    context: Context,
    message: String,
    length: Int,
    custom: Boolean,
    showIcon: Boolean,
    success: Boolean,
    gravity: Int,
    persistent: Boolean,
    yOffset: Int
) = ToastUtils.showToastFull(context, message, length, custom, showIcon, success, gravity, persistent, yOffset)
