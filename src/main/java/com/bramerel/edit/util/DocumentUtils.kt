/*
 * Resolves filesystem paths to DocumentFile entries under a granted storage tree, and uses them to
 * set modification times and copy files where plain File access may not reach. findDocumentFile
 * starts at the tree root and descends one segment at a time. setLastModified tries the File API
 * first and uses the document provider only as a fallback. copyFile fills the shared
 * documentFileCache with the destination's parent before choosing how to open the output, so later
 * copies into the same folder skip the tree walk.
 */
package com.bramerel.edit.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import app.cache.util.VersionCheck
import appcontext.AppContextHolder
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import extensions.ContextStorageExt
import app.prefs.PreferenceStore
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.createOutputStream
import gallery.hidepictures.photovault.lockgallery.App
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedHashMap

object DocumentUtils {
    /**
     * Keyed by parent directory path and filled only by copyFile; null lookup results are stored
     * too, so a failed lookup is not retried, and entries are never removed here.
     */
    val documentFileCache = LinkedHashMap<String, DocumentFile?>()

    /**
     * Resolves the document file for a path by walking down from the granted tree URI.
     */
    @JvmStatic
    fun findDocumentFile(path: String?): DocumentFile? {
        // Handle null path
        if (path == null) {
            return null
        }

        val basePath: String = StorageUtils.getBaseStoragePath(AppContextHolder.get().applicationContext, path)
        val sb = java.lang.StringBuilder()
        // From Nougat on, the volume's base path is stripped, otherwise the internal storage path;
        // e.g. "/storage/emulated/0/DCIM/a.jpg" with base "/storage/emulated/0" leaves
        // "/DCIM/a.jpg", and the next line drops the leading separator.
        val subPath = path.substring(if (VersionCheck.isNougat()) basePath.length else ToastUtils.getInternalStoragePath(AppContextHolder.get().applicationContext).length)
        val relPath =
            if (subPath.startsWith(File.separator)) subPath.substring(1) else subPath

        return try {
            val uri: Uri?
            if (VersionCheck.isNougat()) {
                // Each volume has its own granted tree, found from the base path.
                uri = ContextStorageExt.getDocumentTreeUri(AppContextHolder.get().applicationContext, File(basePath))
            } else {
                // Before Nougat one stored tree URI serves every path; an empty preference means
                // no grant, giving null.
                val treeUriAll = PreferenceStore.instance.getString("tree_uri_all_reader")
                uri = if (treeUriAll.isNotEmpty()) Uri.parse(treeUriAll) else null
            }

            uri?.let { treeUri ->
                var docFile: DocumentFile? = DocumentFile.fromTreeUri(AppContextHolder.get(), treeUri)

                // Walk down the tree one path segment at a time
                sb.append(relPath)
                // Empty segments from repeated slashes are skipped; once findFile returns null the
                // safe call keeps docFile null for the remaining segments.
                sb.split("/").filter { it.isNotEmpty() } .forEach { folderName ->
                    docFile = docFile?.findFile(folderName)
                }
                docFile
            }
        } catch (e: Exception) {
            // Any failure during lookup is reported the same way as a missing file.
            null
        }
    }

    /**
     * Timestamps of zero or below are ignored; a successful File.setLastModified ends the call
     * before any provider work.
     */
    fun setLastModified(context: Context, file: File, lastModified: Long) {
        val path = file.absolutePath
        if (lastModified <= 0) return
        // Try the File API first
        val javaFile = File(path)
        if (javaFile.exists() && javaFile.setLastModified(lastModified)) return

        // Fall back to updating the value through the document provider
        try {
            val documentFile = findDocumentFile(path) ?: run {
                Log.e("DocumentUtils", "setLastModified: DocumentFile is null for $path")
                return
            }
            val uri = documentFile.uri
            val values = ContentValues().apply {
                put("last_modified", lastModified)
            }

            // update returns the number of rows changed, so zero means the provider accepted the
            // call but did not apply the value.
            val rows = context.contentResolver.update(uri, values, null, null)
            if (rows > 0) {
                Log.e("DocumentUtils", "setLastModified: Success for $path")
            } else {
                Log.e("DocumentUtils", "setLastModified: Provider does not support updating lastModified for $path")
            }
        } catch (e: Exception) {
            Log.e("DocumentUtils", "setLastModified: Failed for $path", e)
        }
    }

    fun copyFile(sourcePath: String, destination: String) {
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        var buffer: ByteArray = ByteArray(8192)

        try {
            val destPath = File(destination).parent

            // The parent folder is looked up once per path, and failures are swallowed so the copy
            // is still attempted.
            if (!documentFileCache.containsKey(destPath)) {
                try {
                    documentFileCache.put(destPath, findDocumentFile(destPath))
                }
                catch (e: Exception){}
            }

            inputStream = StorageUtils.getFileInputStream(App.getAppContext(), sourcePath)
            // Destinations containing ".private" are opened as plain files without the document
            // tree.
            val temporary = destination.contains(".private")
            try {
                if (temporary) {
                    outputStream = FileOutputStream(destination)
                } else if (destination.startsWith(StoragePaths.getBaseExternalStoragePrivateDirPath())) {
                    // Inside the hidden location the file is copied directly
                    val source = File(sourcePath)
                    val output = File(destination)
                    // copyTo writes the whole file by itself and, with overwrite left false,
                    // throws if the destination exists; outputStream stays null, so the stream
                    // loop below is skipped.
                    source.copyTo(output)
                } else {
                    // Receives the cached parent DocumentFile, which may be null when the lookup
                    // failed.
                    outputStream = App.getAppContext().createOutputStream(
                        destination,
                        PathUtils.getMimeType(sourcePath),
                        documentFileCache[destPath],
                        true
                    )
                }
            }
            catch (e: Exception){

            }
            // Exceptions while opening the output were swallowed, so a null stream here means
            // nothing is copied.
            if (outputStream != null && inputStream != null) {
                var read: Int
                // read returns -1 at end of stream, which ends the loop.
                while (inputStream.read(buffer).also { read = it } >= 0) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            }
        } catch (exception_log: Exception) {
            exception_log.printStackTrace()
        } finally {
            // Both streams are closed here whichever branch ran or failed.
            inputStream?.close()
            outputStream?.close()
        }
    }
}
