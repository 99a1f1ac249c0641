/*
 * Opens output streams for storage paths and turns paths into display names. openOutputStream goes
 * through a Storage Access Framework document tree when needsSafAccess is true and the
 * VersionUtils check fails; otherwise it opens a plain FileOutputStream. getRelativeName uses
 * getSdCardPath to find the removable card path and caches it in SdCardCache.
 */
package com.bramerel.edit.neweditor

import app.helpers.VersionUtils
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import strings.ResourceText
import app.util3.SdkChecks
import utils.SdCardCache
import extensions.ContextStorageExt
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import app.prefs.PreferenceStore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

@SuppressLint("SdCardPath")
object StorageUtils {
    /**
     * Primary external storage root, read once when the object is first used.
     */
    private val rootPath = Environment.getExternalStorageDirectory().path

    fun openOutputStream(context: Context, path: String?): FileOutputStream? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val rootPathStr = if (path.contains("/")) path.substring(0, path.lastIndexOf("/")) else ""
        val relativeName = getRelativeName(path)
        if (context.needsSafAccess(path) && !VersionUtils.isAndroidR()) {
            val topSDPath = ContextStorageExt.getSdCardRootPath(App.AppUtils.appContext, path)
            // Strips the card root and a leading separator, e.g. /storage/ABCD-1234/DCIM/a.jpg
            // with root /storage/ABCD-1234 becomes DCIM/a.jpg.
            var filePath = path.substring(topSDPath.length)
            if (filePath.startsWith(File.separator)) {
                filePath = filePath.substring(1)
            }
            var df: DocumentFile?
            try {
                val realUri =
                    if (SdkChecks.isAndroid11OrLater()) ContextStorageExt.getDocumentTreeUri(App.AppUtils.appContext, File(topSDPath)) else {
                        val treeUri = PreferenceStore.instance.getString("tree_uri_all_reader")
                        if (treeUri.isNotEmpty()) Uri.parse(treeUri) else null
                    }
                df = realUri?.let { DocumentFile.fromTreeUri(App.AppUtils.appContext, it) }
                // Walks one segment at a time, e.g. DCIM then a.jpg; a missing segment turns df
                // into null and the remaining lookups stay null.
                filePath.split("/").filterNot { it.isEmpty() }.forEach {
                    df = df?.findFile(it)
                }
            } catch (e: Exception) {
                df = null
            }
            var stream: FileOutputStream? = null
            // Only an existing document is opened, so this branch never creates a new file.
            if (df?.exists() == true) {
                try {
                    stream =
                        App.AppUtils.appContext.contentResolver.openOutputStream(df!!.uri) as FileOutputStream
                } catch (e: FileNotFoundException) {
                }
            }
            return stream
        }
        val file = File(path)
        // Parent folders are created first so FileOutputStream can create the file; any failure to
        // open returns null.
        if (file.parentFile?.exists() != true) {
            file.parentFile?.mkdirs()
        }
        return try {
            FileOutputStream(file)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取相对路径
     * @param path eg. --> /storage/emulated/0/anzhi,/1.mp3
     */
    fun getRelativeName(path: String?): String {
        try {
            if (TextUtils.isEmpty(path)) {
                return ""
            }
            // The storage root and the card root map to localized labels; any other path yields
            // its last segment, e.g. /storage/emulated/0/DCIM/a.jpg gives a.jpg.
            if (TextUtils.equals(path, rootPath)) {
                return ResourceText.getString(R.string.call_recorder_storage_device)
            }
            if (!path!!.contains(rootPath)) {
                // The card path is looked up once and cached; an empty result means the lookup
                // runs again on the next call.
                if (TextUtils.isEmpty(SdCardCache.sdCardPath)) {
                    SdCardCache.sdCardPath = getSdCardPath(App.AppUtils.appContext)
                }
                return if (TextUtils.equals(path, SdCardCache.sdCardPath)) {
                    ResourceText.getString(R.string.call_recorder_storage_card)
                } else {
                    path.substring(path.lastIndexOf("/") + 1, path.length)
                }
            }
            return path.substring(path.lastIndexOf("/") + 1, path.length)
        } catch (e: Exception) {
            return ""
        }
    }

    private fun getSdCardPath(context: Context): String {
        var sdPath = ""
        try {
            val mStorageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val storageVolumeClazz: Class<*> = StorageManager::class.java
            // Reflection calls StorageManager.getVolumePaths; any failure leaves the result empty.
            val getVolumePaths = storageVolumeClazz.getMethod("getVolumePaths")

            val result = getVolumePaths.invoke(mStorageManager) as Array<String>
            // With two or more volumes, the one not holding the public Pictures folder is taken as
            // the card; fewer volumes give an empty string.
            val str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            // 至少两个表示有sd卡

            if (result.size >= 2) {
                //得到sd卡的路径
                sdPath = if (str.contains(result[0])) result[1] else result[0]
            }

        } catch (e: Exception) {
        }
        return sdPath
    }

    fun Context.needsSafAccess(path: String): Boolean {
        // True only when the path is on an SD card or OTG drive and SAF permission is missing.
        return (ContextStorageExt.isSdCardPath(this, path) || ContextStorageExt.isOtgPath(this, path)) &&
            !ContextStorageExt.isSafPermissionGranted(this)
    }
}
