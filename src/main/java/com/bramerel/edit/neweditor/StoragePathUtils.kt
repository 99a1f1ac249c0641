/*
 * Resolves storage paths into display names and opens output streams for files on primary or
 * removable storage. getRelativePath uses the primary root and the SD card root, which is found by
 * reflection and cached in SdCardCache on first need. openOutputStream2 walks a document tree for
 * an SD card path when below Android R, and writes through a plain FileOutputStream for every
 * other path.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import gallery.hidepictures.photovault.lockgallery.App
import app.helpers.VersionUtils
import storage.FileWriter
import storage.getSdCardPath
import storage.getVolumeRoot
import storage.isExternalVolume
import storage.isRemovableVolume
import storage.isScopedStorage
import storage.toDocumentUri
import utils.SdCardCache
import app.events.ErrorLogger
import resources.Strings
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object StoragePathUtils {

    /**
     * Read once when the object is created, and compared against in getRelativePath.
     */
    @JvmField
    val rootPath: String = Environment.getExternalStorageDirectory().path

    @JvmStatic
    fun getSdCardRootPath(context: Context): String {
        return try {
            var path = ""
            val storageManager = context.getSystemService("storage") as StorageManager
            // getVolumePaths is hidden API, so it is looked up by reflection
            val volumePaths = StorageManager::class.java
                .getMethod("getVolumePaths")
                .invoke(storageManager) as Array<String>
            val rootPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
                .toString()
            // If the Pictures directory lies under the first volume, the second volume is taken as
            // the SD card. With volumes "/storage/emulated/0" and "/storage/ABCD" this returns
            // "/storage/ABCD". Fewer than two volumes, or any reflection failure, gives "".
            if (volumePaths.size >= 2) {
                val firstVolumePath = volumePaths[0]
                path = if (rootPath.contains(firstVolumePath)) volumePaths[1] else volumePaths[0]
            }
            path
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun isSdCardPath(context: Context, path: String): Boolean {
        // Scoped storage makes this false even for removable volumes.
        return (context.isExternalVolume(path) || context.isRemovableVolume(path)) &&
            !context.isScopedStorage()
    }

    @JvmStatic
    fun getRelativePath(absolutePath: String?): String {
        var value = absolutePath
        try {
            if (value.isNullOrEmpty()) {
                return ""
            }
            if (TextUtils.equals(value, rootPath)) {
                return Strings.getString(2131886841)
            }
            // Uses contains, not a prefix test, and keeps only the last segment, so
            // "/storage/emulated/0/DCIM/Camera" gives "Camera".
            if (value.contains(rootPath)) {
                value = value.substring(value.lastIndexOf("/") + 1, value.length)
                return value
            }
            // An empty cached value is looked up again on every call until a non-empty root is
            // found.
            if (TextUtils.isEmpty(SdCardCache.sdCardPath)) {
                SdCardCache.sdCardPath = getSdCardRootPath(App.appContext)
            }
            return if (TextUtils.equals(value, SdCardCache.sdCardPath)) {
                Strings.getString(2131887395)
            } else {
                value.substring(value.lastIndexOf("/") + 1, value.length)
            }
        } catch (e: Exception) {
            return ""
        }
    }

    @JvmStatic
    fun openOutputStream2(context: Context, filePath: String?): FileOutputStream? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        if (filePath.contains("/")) {
            filePath.substring(0, filePath.lastIndexOf("/"))
        }
        getRelativePath(filePath)
        if (isSdCardPath(context, filePath) && !VersionUtils.isAndroidR()) {
            // Files on a removable volume are written through the storage access framework
            val volumeRoot = App.appContext.getVolumeRoot(filePath)
            // Strips the volume root (scoped mode) or SD root, then a leading separator, so
            // "/storage/ABCD/DCIM/a.jpg" under root "/storage/ABCD" becomes "DCIM/a.jpg".
            val substring2 = if (ErrorLogger.isScopedStorageEnabled()) {
                filePath.substring(volumeRoot.length)
            } else {
                filePath.substring(App.appContext.getSdCardPath().length)
            }
            val str = File.separator
            val substring4 = if (substring2.startsWith(str)) substring2.substring(1) else substring2
            val findFile: DocumentFile? = try {
                val treeUri = if (ErrorLogger.isScopedStorageEnabled()) {
                    App.appContext.toDocumentUri(File(volumeRoot))
                } else {
                    // Without scoped mode the tree URI comes from preferences, and an empty stored
                    // value makes the result null.
                    val string = FileWriter.sharedPrefs.getString("tree_uri_all_reader", "")
                    if (string.length > 0) Uri.parse(string) else null
                }
                if (treeUri != null) {
                    var documentFile = DocumentFile.fromTreeUri(App.appContext, treeUri)
                    val list = ArrayList<String>()
                    // Empty segments from doubled slashes are skipped; a segment that is not found
                    // makes every later step null.
                    for (obj in StringBuilder().append(substring4).split("/")) {
                        if (obj.length > 0) list.add(obj)
                    }
                    for (str3 in list) {
                        documentFile = documentFile?.findFile(str3)
                    }
                    documentFile
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            // findFile only locates existing documents, so on this path a file that does not yet
            // exist yields null.
            return if (findFile == null || !findFile.exists()) {
                null
            } else {
                try {
                    App.appContext.contentResolver.openOutputStream(findFile.uri) as FileOutputStream
                } catch (e2: FileNotFoundException) {
                    null
                }
            }
        }
        val file = File(filePath)
        // Missing parent directories are created first; if that fails, opening the stream throws
        // and null is returned.
        if (file.parentFile == null || !file.parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        return try {
            FileOutputStream(file)
        } catch (e3: Exception) {
            null
        }
    }
}
