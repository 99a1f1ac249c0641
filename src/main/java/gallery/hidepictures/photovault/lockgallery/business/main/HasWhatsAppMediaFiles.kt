/*
 * Reports whether the shared media store holds at least one visible media or document file inside
 * any folder named in ErrorLogger.whatsAppFolders. It first asks MediaScannerHelper to scan the SD
 * card paths that are present. It then runs one query with a LIKE clause for each folder name,
 * walking the rows until one passes the file-name and file-type checks. Any failure is logged and
 * yields false.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import crash.CrashReporter
import app.helpers.getStringOrDefault
import app.intent.PathUtils
import extensions.getExtSdPath
import extensions.getSdCardPath
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.MediaScannerHelper
import ads.inmobi.init.ExceptionLogger
import app.events.ErrorLogger
import java.util.Locale
import java.util.Objects

internal fun hasWhatsAppMediaFiles(): Boolean {
    val context = App.AppUtils.appContext
    val internalPath = Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
    if (getSdCardPath(context).isNotEmpty()) {
        MediaScannerHelper.scanPath(getSdCardPath(context))
    }
    if (getExtSdPath(context).isNotEmpty()) {
        MediaScannerHelper.scanPath(getExtSdPath(context))
    }
    val cameraPath = Environment.DIRECTORY_DCIM.lowercase(Locale.getDefault()) + "/Camera"
    try {
        val whatsAppPrefixes = ErrorLogger.whatsAppFolders
        // With no folder names there is nothing to match, so it returns false before any query is
        // built.
        if (whatsAppPrefixes.isEmpty()) return false
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        // There is one placeholder per prefix, so the clauses line up by index with selectionArgs;
        // two prefixes give "_data LIKE ? OR _data LIKE ?".
        val selection = whatsAppPrefixes.joinToString(" OR ") { "${MediaStore.Files.FileColumns.DATA} LIKE ?" }
        // A prefix "abc" becomes "%abc/%", which matches ".../abc/x.jpg" anywhere in the path but
        // not ".../abcd/x.jpg".
        val selectionArgs = whatsAppPrefixes.map { "%$it/%" }.toTypedArray()
        val cursor: Cursor? = try {
            context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            null
        }
        // use closes the cursor on every exit, including the early return true inside the loop.
        cursor?.use {
            while (it.moveToNext()) {
                val filePath = it.getStringOrDefault(MediaStore.Files.FileColumns.DATA)
                if (filePath.isEmpty()) continue
                val fileName = PathUtils.getFilenameFromPath(filePath)
                // Dot-prefixed names are hidden files and never count.
                if (fileName.startsWith(".")) continue
                val isVisibleFile = PathUtils.isImage(filePath)
                        || PathUtils.isVideo(filePath)
                        || PathUtils.isRawFile(filePath)
                        || PathUtils.isTextFile(filePath)
                        || PathUtils.isAudioPath(filePath)
                if (!isVisibleFile) continue
                // The first qualifying row settles the answer; the rest of the cursor is not read.
                return true
            }
        }
        return false
    } catch (e: Exception) {
        // Any other exception, for example from the scans or the folder list, is logged and
        // counted as no files.
        ExceptionLogger.log(e, e)
        return false
    }
}
