/*
 * Deletes files, checks whether they exist and reads their sizes when a path may lie under a
 * storage-access document tree. For each path it picks between DocumentsContract calls, a
 * DocumentFile from FolderFilter and plain java.io.File. hasSafDocumentApi chooses the route: the
 * path must be a document-tree path, VersionUtils.isAndroidR must be false, and tree access must
 * be held. Each operation falls back step by step when a URI is missing or a call throws. Two date
 * formatters with English names sit alongside.
 */
package app.helpers

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import app.files.fileExists
import app.util5.FolderFilter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun deleteFile(context: Context, path: String) {
    // An empty path does nothing here; the helpers below return false and 0 in the same case.
    if (path.isEmpty()) return

    if (hasSafDocumentApi(context, path)) {
        val safUri = FolderFilter.getDocumentUri(context, path)
        if (safUri != null) {
            try {
                // Returns on success. On an exception it retries through DocumentFile, or through
                // File when FolderFilter gives no DocumentFile.
                DocumentsContract.deleteDocument(context.contentResolver, safUri)
                return
            } catch (_: Exception) {
                // File is used only when no DocumentFile exists. A DocumentFile whose delete
                // returns false does not fall through to File.
                FolderFilter.getDocumentFile(context, path)?.delete()
                    ?: File(path).delete()
            }
        } else {
            FolderFilter.getDocumentFile(context, path)?.delete()
                ?: File(path).delete()
        }
    } else {
        File(path).delete()
    }
}


fun fileExists(context: Context, path: String): Boolean {
    if (path.isEmpty()) return false

    if (hasSafDocumentApi(context, path)) {
        val safUri = FolderFilter.getDocumentUri(context, path)
        if (safUri != null) {
            // Exists means the query returned a cursor with at least one row. A null cursor counts
            // as false.
            return try {
                context.contentResolver.query(
                    safUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                    null, null, null
                )?.use { cursor ->
                    cursor.moveToFirst()
                } ?: false
            } catch (_: Exception) {
                // The one-argument fileExists(path) is the function imported from app.files, not
                // this one.
                FolderFilter.getDocumentFile(context, path)?.exists()
                    ?: fileExists(path)
            }
        } else {
            return FolderFilter.getDocumentFile(context, path)?.exists()
                ?: fileExists(path)
        }
    } else {
        return fileExists(path)
    }
}

fun getFileSize(context: Context, path: String): Long {
    if (path.isEmpty()) return 0

    if (hasSafDocumentApi(context, path)) {
        val safUri = FolderFilter.getDocumentUri(context, path)
        // size stays null until a source gives a value, so each fallback runs only when the
        // earlier one failed.
        var size: Long? = null

        if (safUri != null) {
            try {
                context.contentResolver.query(
                    safUri, arrayOf(OpenableColumns.SIZE),
                    null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // A missing SIZE column leaves size null.
                        if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
                    }
                }
            } catch (_: Exception) { }
        }

        if (size == null) {
            size = try {
                FolderFilter.getDocumentFile(context, path)?.length()
            } catch (_: Exception) { null }
        }

        // The last fallback is File.length, which gives 0 for a file that does not exist.
        return size ?: File(path).length()
    } else {
        return File(path).length()
    }
}

fun formatDate(time:Long,pattern: String):String{
    // A new SimpleDateFormat is built on each call, so no instance is shared between threads.
    // Locale.ENGLISH keeps month and day names in English.
    val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
    return sdf.format(Date(time))
}

fun hasSafDocumentApi(context: Context, path: String): Boolean {
    val found = FolderFilter.isDocumentTreePath(context,path)

    // Example: a tree path with access granted still takes the File route when isAndroidR is true.
    return found && !VersionUtils.isAndroidR() && FolderFilter.hasDocumentTreeAccess(context)
}

fun formatMonthDate(timeStamp:Long):String{
    val date = Date(timeStamp)
    // The pattern puts no space after the comma.
    val sdf = SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH)
    return sdf.format(date)
}

/** The file helpers above, for callers that reach them through one holder. */
object DocumentFileUtils {
    @JvmStatic
    fun deleteFile(context: Context, path: String) = app.helpers.deleteFile(context, path)

    @JvmStatic
    fun fileExists(context: Context, path: String): Boolean = app.helpers.fileExists(context, path)

    @JvmStatic
    fun getFileSize(context: Context, path: String): Long = app.helpers.getFileSize(context, path)

    @JvmStatic
    fun fileSize(context: Context, path: String): Long = app.helpers.getFileSize(context, path)

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = app.helpers.formatDate(time, pattern)

    @JvmStatic
    fun formatMonthDate(timeStamp: Long): String = app.helpers.formatMonthDate(timeStamp)

    @JvmStatic
    fun hasSafDocumentApi(context: Context, path: String): Boolean =
        app.helpers.hasSafDocumentApi(context, path)
}
