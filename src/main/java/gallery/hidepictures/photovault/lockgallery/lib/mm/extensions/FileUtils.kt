package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale

/**
 * File access across the storages: the primary storage, SD cards and USB (OTG) drives. A path
 * outside the primary storage is reached through the document tree the user granted for its
 * volume, when the plain file API cannot write it.
 */
object FileUtils {

    /** The primary storage, e.g. "/storage/emulated/0". */
    @JvmStatic
    fun getInternalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /** The roots of the removable volumes (SD cards and USB drives) that are mounted. */
    @JvmStatic
    fun getRemovableRoots(context: Context): List<String> {
        val internal = getInternalStoragePath()
        val roots = ArrayList<String>()
        context.getExternalFilesDirs(null).filterNotNull().forEach { dir ->
            val path = dir.absolutePath
            val index = path.indexOf("/Android/data")
            if (index > 0) {
                val root = path.substring(0, index)
                if (root != internal && root !in roots) roots.add(root)
            }
        }
        return roots
    }

    private fun volumeOf(path: String): String? {
        if (!path.startsWith("/storage/")) return null
        val volume = path.removePrefix("/storage/").substringBefore('/')
        return if (volume.isEmpty() || volume == "emulated" || volume == "self") null else volume
    }

    /** Whether the volume of path is a USB drive rather than an SD card. */
    private fun isUsbVolume(context: Context, path: String): Boolean {
        val volume = volumeOf(path) ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
        val manager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager ?: return false
        val storageVolume = manager.getStorageVolume(File("/storage/$volume")) ?: return false
        val description = storageVolume.getDescription(context).lowercase(Locale.ROOT)
        return description.contains("usb") || description.contains("otg")
    }

    @JvmStatic
    fun isPathOnSd(context: Context, path: String): Boolean =
        volumeOf(path) != null && getRemovableRoots(context).any { path.startsWith(it) } && !isUsbVolume(context, path)

    @JvmStatic
    fun isPathOnOtg(context: Context, path: String): Boolean =
        volumeOf(path) != null && isUsbVolume(context, path)

    /** The persisted document tree grant that covers path, if there is one. */
    @JvmStatic
    fun getTreeUri(context: Context, path: String): Uri? {
        val volume = volumeOf(path) ?: return null
        return context.contentResolver.persistedUriPermissions.firstOrNull { permission ->
            try {
                DocumentsContract.getTreeDocumentId(permission.uri).substringBefore(':') == volume
            } catch (e: IllegalArgumentException) {
                false
            }
        }?.uri
    }

    /** The document Uri of path inside its granted tree, if there is one. */
    @JvmStatic
    fun getDocumentUri(context: Context, path: String): Uri? {
        val tree = getTreeUri(context, path) ?: return null
        val volume = volumeOf(path) ?: return null
        val relative = path.removePrefix("/storage/$volume").trimStart('/')
        val documentId = "$volume:$relative"
        return DocumentsContract.buildDocumentUriUsingTree(tree, documentId)
    }

    /**
     * Whether path must be written through its document tree: before Android 11 for any path on
     * a removable volume that the file API cannot write, and only then when a grant exists.
     */
    @JvmStatic
    fun canUseSaf(context: Context, path: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R && volumeOf(path) != null &&
            !File(path).canWrite() && getTreeUri(context, path) != null

    /**
     * Whether path exists and is not under one of the ignored folders.
     */
    @JvmStatic
    fun doesPathExist(context: Context, path: String, ignoredFolders: Collection<String>?): Boolean {
        if (path.isEmpty()) return false
        if (ignoredFolders != null && ignoredFolders.any { path.equals(it, true) || path.startsWith("$it/", true) }) {
            return false
        }
        if (File(path).exists()) return true
        val uri = getDocumentUri(context, path) ?: return false
        return try {
            context.contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
                ?.use { it.count > 0 } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Whether path exists and can be read, through its document tree where the file API cannot
     * reach it. [otgPath] is the root of an OTG drive (or null): paths under it are only reachable
     * through the drive's document tree.
     */
    @JvmStatic
    fun canAccessPath(context: Context, path: String, otgPath: String?): Boolean {
        if (!otgPath.isNullOrEmpty() && path.startsWith(otgPath)) return getDocumentUri(context, path) != null
        val file = File(path)
        return (file.exists() && file.canRead()) || getDocumentUri(context, path) != null
    }

    @JvmStatic
    fun isFileAccessible(context: Context, path: String, otgPath: String?): Boolean =
        canAccessPath(context, path, otgPath)

    /** A stream of the file, through its document tree when the file API cannot read it. */
    @JvmStatic
    fun openInputStream(context: Context, path: String): InputStream? {
        val file = File(path)
        if (file.canRead()) {
            return try {
                FileInputStream(file)
            } catch (e: Exception) {
                null
            }
        }
        val uri = if (path.startsWith("content://")) Uri.parse(path) else getDocumentUri(context, path)
        return uri?.let {
            try {
                context.contentResolver.openInputStream(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** The size of the file in bytes, or of all files under a folder. */
    @JvmStatic
    fun getFileSize(context: Context, path: String): Long {
        val file = File(path)
        if (file.isDirectory) {
            return file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        }
        if (file.exists()) return file.length()
        val uri = getDocumentUri(context, path) ?: return 0L
        return try {
            context.contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_SIZE), null, null, null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Splits the given paths by storage: callback gets the storage roots that hold any of them
     * and the folders that hold them.
     */
    @JvmStatic
    fun getAllRootPath(
        context: Context,
        paths: List<String>,
        callback: (ArrayList<String>, ArrayList<String>) -> Unit
    ) {
        val roots = listOf(getInternalStoragePath()) + getRemovableRoots(context)
        val usedRoots = LinkedHashSet<String>()
        val folders = LinkedHashSet<String>()
        for (path in paths) {
            roots.firstOrNull { path.startsWith(it) }?.let { usedRoots.add(it) }
            val parent = File(path).parent
            if (parent != null) folders.add(parent)
        }
        callback(ArrayList(usedRoots), ArrayList(folders))
    }
}
