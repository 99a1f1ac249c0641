package app.intent

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.biz.FolderDeleteHelper
import java.io.InputStream

/**
 * Storage checks and file access for paths, called statically. Paths on a removable volume are
 * reached through the granted document tree before Android 11; see [FolderFilter], which does the
 * work. The trailing String? of the existence checks is an OTG path the caller may pass; it is not
 * needed to answer.
 */
object StorageUtils {

    // ---- volumes ----

    @JvmStatic
    fun internalPath(context: Context): String = FolderFilter.getInternalStoragePath(context)

    @JvmStatic
    fun getStorageDirs(context: Context): List<String> = FolderFilter.getStorageDirs(context)

    @JvmStatic
    fun getSdCardPath(context: Context): String = FolderFilter.getDefaultSdCardPath(context)

    @JvmStatic
    fun sdCardPath(context: Context): String = FolderFilter.getDefaultSdCardPath(context)

    @JvmStatic
    fun hasSdCard(context: Context): Boolean = FolderFilter.hasSdCard(context)

    @JvmStatic
    fun isSdCardPath(context: Context, path: String): Boolean = FolderFilter.isSdCardPath(context, path)

    @JvmStatic
    fun isPathOnSD(context: Context, path: String): Boolean = FolderFilter.isSdCardPath(context, path)

    @JvmStatic
    fun isPathOnSd(context: Context, path: String): Boolean = FolderFilter.isSdCardPath(context, path)

    @JvmStatic
    fun isOnSdCard(context: Context, path: String): Boolean = FolderFilter.isSdCardPath(context, path)

    /** True for a path on a removable volume, outside the internal storage. */
    @JvmStatic
    fun isExternalPath(context: Context, path: String): Boolean = FolderFilter.isSdCardPath(context, path)

    @JvmStatic
    fun isSecondaryStoragePath(context: Context, path: String): Boolean = FolderFilter.isSdCardPath(context, path)

    /** The root of the volume path lies on. */
    @JvmStatic
    fun getBaseStoragePath(context: Context, path: String): String = FolderFilter.getRootPath(context, path)

    // ---- access ----

    @JvmStatic
    fun needsSafAccess(context: Context, path: String): Boolean = FolderFilter.isDocumentTreePath(context, path)

    @JvmStatic
    fun needsSafPermission(context: Context, path: String): Boolean = FolderFilter.isDocumentTreePath(context, path)

    @JvmStatic
    fun isSafPath(context: Context, path: String): Boolean = FolderFilter.isDocumentTreePath(context, path)

    @JvmStatic
    fun needsDocumentFile(context: Context, path: String): Boolean = FolderFilter.isDocumentTreePath(context, path)

    @JvmStatic
    fun needsAccess(context: Context, path: String): Boolean = FolderFilter.needsAccess(context, path)

    @JvmStatic
    fun needsStorageAccess(context: Context, path: String): Boolean = FolderFilter.needsAccess(context, path)

    @JvmStatic
    fun needsPathAccess(context: Context, path: String): Boolean = FolderFilter.needsAccess(context, path)

    @JvmStatic
    fun hasAccess(context: Context, path: String): Boolean = FolderFilter.canAccess(context, path)

    @JvmStatic
    fun canAccessPath(context: Context, path: String): Boolean = FolderFilter.canAccess(context, path)

    // ---- documents ----

    @JvmStatic
    fun getDocumentFile(context: Context, path: String): DocumentFile? = FolderFilter.getDocumentFile(context, path)

    @JvmStatic
    fun getDocumentFile2(context: Context, path: String): DocumentFile? = FolderFilter.findDocumentFile(context, path)

    @JvmStatic
    fun findDocumentFile(context: Context, path: String): DocumentFile? = FolderFilter.findDocumentFile(context, path)

    @JvmStatic
    fun getStorageUri(context: Context, path: String): Uri? = FolderFilter.getDocumentUri(context, path)

    @JvmStatic
    fun getUri(context: Context, path: String): Uri? = FolderFilter.getDocumentUri(context, path)

    /** The MediaStore collection that holds files of the path's kind (images, videos, audio, else all files). */
    @JvmStatic
    fun getFileUri(context: Context, path: String): Uri = when {
        PathUtils.isImage(path) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        PathUtils.isVideo(path) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        PathUtils.isAudioPath(path) -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Files.getContentUri("external")
    }

    // ---- files ----

    @JvmStatic
    fun pathExists(context: Context, path: String, otgPath: String?): Boolean = FolderFilter.pathExists(context, path, otgPath)

    @JvmStatic
    fun fileExists(context: Context, path: String, otgPath: String?): Boolean = FolderFilter.pathExists(context, path, otgPath)

    @JvmStatic
    fun doesPathExist(context: Context, path: String, otgPath: String?): Boolean = FolderFilter.pathExists(context, path, otgPath)

    @JvmStatic
    fun isPathAccessible(context: Context, path: String, otgPath: String?): Boolean = FolderFilter.pathExists(context, path, otgPath)

    /** True for a path that exists and can be listed, so a folder scan may take it. */
    @JvmStatic
    fun isScannable(context: Context, path: String, otgPath: String?): Boolean = FolderFilter.pathExists(context, path, otgPath)

    @JvmStatic
    fun isDirectory(context: Context, path: String): Boolean = FolderFilter.isDirectory(context, path)

    @JvmStatic
    fun openInputStream(context: Context, path: String): InputStream? = FolderFilter.getFileInputStream(context, path)

    @JvmStatic
    fun getFileInputStream(context: Context, path: String): InputStream? = FolderFilter.getFileInputStream(context, path)

    @JvmStatic
    fun deletePath(context: Context, path: String, allowFolder: Boolean): Boolean = FolderFilter.deletePath(context, path, allowFolder)

    @JvmStatic
    fun removeFromMediaStore(context: Context, path: String): Boolean = FolderFilter.removeFromMediaStore(context, path)

    @JvmStatic
    fun scanPaths(context: Context, paths: List<String?>, callback: Any?) = FolderFilter.rescanPaths(context, paths, callback)

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? = ToastUtils.getRealPathFromUri(context, uri)

    // ---- added for callers that name these checks ----

    /** The root of the device's internal shared storage, e.g. "/storage/emulated/0". */
    @JvmStatic
    fun getStoragePath(context: Context): String = FolderFilter.getInternalStoragePath(context)

    /** True while a USB mass-storage device (an OTG drive) is attached. */
    @JvmStatic
    fun isOtgConnected(context: Context): Boolean = try {
        val usb = context.getSystemService(Context.USB_SERVICE) as android.hardware.usb.UsbManager
        usb.deviceList.values.any { device ->
            (0 until device.interfaceCount).any {
                device.getInterface(it).interfaceClass == android.hardware.usb.UsbConstants.USB_CLASS_MASS_STORAGE
            }
        }
    } catch (e: Exception) {
        false
    }

    /** The MediaStore uri of the file at path, or null when MediaStore does not list it. */
    @JvmStatic
    fun getMediaUri(context: Context, path: String): Uri? = FolderFilter.getMediaUri(context, path)

    /** True when path is the app's recycle bin folder or a folder inside it. */
    @JvmStatic
    fun isRecycleBinDir(context: Context, path: String): Boolean {
        val bin = app.deferred.MediaDatabase.recycleBinPath(context).trimEnd('/')
        val dir = path.trimEnd('/')
        return bin.isNotEmpty() && (dir == bin || dir.startsWith("$bin/"))
    }

    /**
     * True when path lies in a hidden folder: the path or one of its parent folders has a name
     * starting with a dot, or holds a ".nomedia" file. Answers per folder are kept in cache when
     * one is given, so repeated checks of one tree read the disk once per folder.
     */
    @JvmStatic
    fun isHidden(context: Context, path: String, cache: HashMap<String, Boolean>?): Boolean {
        var dir: java.io.File? = java.io.File(path)
        while (dir != null && dir.path != "/" && dir.path.isNotEmpty()) {
            val key = dir.absolutePath
            val hidden = cache?.get(key) ?: (dir.name.startsWith(".") ||
                (dir.isDirectory && java.io.File(dir, ".nomedia").exists())).also { cache?.put(key, it) }
            if (hidden) return true
            dir = dir.parentFile
        }
        return false
    }

    /**
     * Deletes the folder at path when it is empty (what else it holds, such as the photos left by a
     * video delete, stays), through the document tree where a plain delete is not allowed, as
     * FolderDeleteHelper does; true when it is gone. rootPath, the volume root the caller found
     * the folder on, is not needed to delete.
     */
    @JvmStatic
    fun deleteFolder(context: Context, path: String, rootPath: String?): Boolean =
        FolderDeleteHelper.deleteFolder(context, path)
}
