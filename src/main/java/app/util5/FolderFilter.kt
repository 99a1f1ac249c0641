package app.util5

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger

/**
 * Where a path lies (internal storage or a removable volume such as an SD card) and how to reach
 * it. Before Android 11 a removable volume is written through the storage access framework: the
 * user grants a document tree once, and its files are reached as DocumentFiles of that tree. The
 * grant is found among the app's persisted uri permissions, so nothing else needs to remember it.
 */
object FolderFilter {

    private const val EXTERNAL_STORAGE_PROVIDER = "com.android.externalstorage.documents"

    // ---- volumes ----

    @JvmStatic
    fun getInternalStoragePath(context: Context): String =
        Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /**
     * The roots of every storage volume the app can see, the internal one first, e.g.
     * ["/storage/emulated/0", "/storage/1A2B-3C4D"].
     */
    @JvmStatic
    fun getStorageDirs(context: Context): List<String> {
        val roots = LinkedHashSet<String>()
        roots.add(getInternalStoragePath(context))
        context.getExternalFilesDirs(null).filterNotNull().forEach { dir ->
            val path = dir.absolutePath
            val index = path.indexOf("/Android/data")
            if (index > 0) roots.add(path.substring(0, index).trimEnd('/'))
        }
        return roots.toList()
    }

    /** The root of the first removable volume, "" when there is none. */
    @JvmStatic
    fun getDefaultSdCardPath(context: Context): String {
        val internal = getInternalStoragePath(context)
        return getStorageDirs(context).firstOrNull { it != internal } ?: ""
    }

    @JvmStatic
    fun hasSdCard(context: Context): Boolean = getDefaultSdCardPath(context).isNotEmpty()

    /** True when path lies on a removable volume. */
    @JvmStatic
    fun isSdCardPath(context: Context, path: String): Boolean {
        val sdCard = getDefaultSdCardPath(context)
        return sdCard.isNotEmpty() && (path == sdCard || path.startsWith("$sdCard/"))
    }

    /** The root of the volume path lies on, the internal root when it is on none of them. */
    @JvmStatic
    fun getRootPath(context: Context, path: String): String =
        getStorageDirs(context).firstOrNull { path == it || path.startsWith("$it/") } ?: getInternalStoragePath(context)

    // ---- access ----

    /**
     * True when a write to path must go through the document tree: before Android 11, for a path
     * on a removable volume.
     */
    @JvmStatic
    fun isDocumentTreePath(context: Context, path: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isSdCardPath(context, path)

    @JvmStatic
    fun canWriteDirectly(context: Context, path: String): Boolean = !isDocumentTreePath(context, path)

    /** True when the path needs the document tree and the user has not granted it yet. */
    @JvmStatic
    fun needsAccess(context: Context, path: String): Boolean =
        isDocumentTreePath(context, path) && getTreeUri(context, path) == null

    @JvmStatic
    fun canAccess(context: Context, path: String): Boolean = !needsAccess(context, path)

    /** True when a document tree of the removable volume has been granted. */
    @JvmStatic
    fun hasDocumentTreeAccess(context: Context): Boolean {
        val sdCard = getDefaultSdCardPath(context)
        return sdCard.isNotEmpty() && getTreeUri(context, sdCard) != null
    }

    /** From Android 11 all-files access; before it the read and write storage permissions. */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun isManageStorageGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()

    // ---- documents ----

    /** "1A2B-3C4D" for a path under /storage/1A2B-3C4D, "primary" for internal storage. */
    private fun volumeId(context: Context, path: String): String {
        val root = getRootPath(context, path)
        return if (root == getInternalStoragePath(context)) "primary" else root.substringAfterLast('/')
    }

    /** The granted document tree whose root covers path's volume, or null. */
    @JvmStatic
    fun getTreeUri(context: Context, path: String): Uri? {
        val volume = volumeId(context, path)
        return context.contentResolver.persistedUriPermissions
            .filter { it.isWritePermission && it.uri.authority == EXTERNAL_STORAGE_PROVIDER }
            .map { it.uri }
            .firstOrNull { uri ->
                try {
                    DocumentsContract.getTreeDocumentId(uri).substringBefore(':') == volume
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
    }

    /** The document uri of path inside the granted tree, or null without a grant. */
    @JvmStatic
    fun getDocumentUri(context: Context, path: String): Uri? {
        val tree = getTreeUri(context, path) ?: return null
        val root = getRootPath(context, path)
        val relative = path.removePrefix(root).trim('/')
        val documentId = "${volumeId(context, path)}:$relative"
        return DocumentsContract.buildDocumentUriUsingTree(tree, documentId)
    }

    /** The MediaStore uri of path's Files row, or null when MediaStore has no row for it. */
    @JvmStatic
    fun getMediaUri(context: Context, path: String): Uri? {
        val collection = MediaStore.Files.getContentUri("external")
        return try {
            context.contentResolver.query(
                collection, arrayOf(MediaStore.MediaColumns._ID),
                "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) ContentUris.withAppendedId(collection, cursor.getLong(0)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The DocumentFile of path inside the granted tree (it may not exist yet), or null. */
    @JvmStatic
    fun getDocumentFile(context: Context, path: String): DocumentFile? =
        getDocumentUri(context, path)?.let { DocumentFile.fromSingleUri(context, it) }

    /** As [getDocumentFile], but null when the document does not exist; a plain file where no document tree is needed. */
    @JvmStatic
    fun findDocumentFile(context: Context, path: String): DocumentFile? =
        getDocumentFile(context, path)?.takeIf { it.exists() }
            ?: File(path).takeIf { !isDocumentTreePath(context, path) && it.exists() }?.let { DocumentFile.fromFile(it) }

    // ---- files ----

    /** True when path exists, asked of the document tree where a plain file cannot tell. */
    @JvmStatic
    fun pathExists(context: Context, path: String, otgPath: String?): Boolean =
        if (isDocumentTreePath(context, path) && !File(path).canRead()) {
            findDocumentFile(context, path) != null
        } else {
            File(path).exists()
        }

    @JvmStatic
    fun isDirectory(context: Context, path: String): Boolean =
        if (isDocumentTreePath(context, path) && !File(path).canRead()) {
            findDocumentFile(context, path)?.isDirectory == true
        } else {
            File(path).isDirectory
        }

    /** A stream over the file, through the document tree when needed; null when it cannot be opened. */
    @JvmStatic
    fun getFileInputStream(context: Context, path: String): InputStream? =
        try {
            if (isDocumentTreePath(context, path) && !File(path).canRead()) {
                getDocumentUri(context, path)?.let { context.contentResolver.openInputStream(it) }
            } else {
                FileInputStream(File(path))
            }
        } catch (e: java.io.IOException) {
            null
        } catch (e: SecurityException) {
            null
        }

    /** Deletes the document of path in the granted tree; false when there is none or it fails. */
    @JvmStatic
    fun deleteDocument(context: Context, path: String): Boolean {
        val uri = getDocumentUri(context, path) ?: return false
        return try {
            DocumentsContract.deleteDocument(context.contentResolver, uri)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Deletes the file (a folder only with allowFolder, together with its content), through the
     * document tree when a plain delete is not allowed. True when the path is gone.
     */
    @JvmStatic
    fun deletePath(context: Context, path: String, allowFolder: Boolean): Boolean {
        val file = File(path)
        if (file.isDirectory && !allowFolder) return false
        val deleted = if (file.isDirectory) file.deleteRecursively() else file.delete()
        if (deleted || !file.exists()) return true
        return isDocumentTreePath(context, path) && deleteDocument(context, path)
    }

    /** Removes the MediaStore row of path; true when a row was deleted. */
    @JvmStatic
    fun removeFromMediaStore(context: Context, path: String): Boolean =
        try {
            context.contentResolver.delete(
                MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + " = ?",
                arrayOf(path)
            ) > 0
        } catch (e: Exception) {
            false
        }

    /**
     * Asks the media scanner to index the paths; callback (a Runnable or a () -> Unit, may be
     * null) runs once all of them are done.
     */
    @JvmStatic
    fun rescanPaths(context: Context, paths: List<String?>, callback: Any?) {
        val list = paths.filterNotNull()
        if (list.isEmpty()) {
            runCallback(callback)
            return
        }
        val remaining = AtomicInteger(list.size)
        MediaScannerConnection.scanFile(context.applicationContext, list.toTypedArray(), null) { _, _ ->
            if (remaining.decrementAndGet() == 0) runCallback(callback)
        }
    }

    private fun runCallback(callback: Any?) {
        when (callback) {
            is Runnable -> callback.run()
            is Function0<*> -> callback.invoke()
        }
    }
}
