/*
 * Runs one of three actions chosen by kind, casting its four untyped constructor values to the
 * types that action needs. Kind 0 moves a list of paths into a recycle folder under the activity's
 * root folder: it copies each item, marks it deleted in the gallery database, reports each item's
 * result to a FilterPredicate and the overall result to an optional ConfirmCallback. Kind 1
 * removes a perspective view from the photo editor, makes the image view fully opaque again and
 * runs the given editor action. Any other kind deletes one path, tries the document provider if
 * that fails, and reports the result to a DeleteProgressCallback.
 */
package app.dispatch7

import android.provider.DocumentsContract
import android.view.KeyEvent
import of.Callback
import functions.FilterPredicate
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.EditorAction
import com.lanbetec.photoeditor.view.PhotoEditorView
import gallery.hidepictures.photovault.lockgallery.biz.ConfirmCallback
import gallery.hidepictures.photovault.lockgallery.biz.DeleteProgressCallback
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import storage.FileWriter
import app.settings.ErrorReporter
import app.settings.PinnedFolders
import app.io.StreamUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.createOutputStream
import app.util5.FolderFilter
import app.intent.PathUtils
import util.config
import databases.galleryDB
import app.util5.sizeOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * What first, view, second and listener mean depends on kind, and a value of the wrong type for
 * the chosen kind throws ClassCastException inside invoke.
 */
class DeleteTask(val first: Any?, val view: KeyEvent.Callback?, val second: Any?, val listener: Function<*>?, val kind: Int) : Callback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // listener is cast to a nullable type, so it may be null here, while view must be
                // a BaseSimpleActivity and second a FilterPredicate.
                deleteItems(first as List<String>, view as BaseSimpleActivity, second as FilterPredicate, listener as ConfirmCallback?)
                return Unit
            }
            1 -> {
                (first as PhotoEditorView).removeChildView(view as PerspectiveBitmapView)
                (second as SubsamplingScaleImageView).alpha = 1.0f
                (listener as EditorAction).invoke()
                return Unit
            }
            else -> {
                // Every kind other than 0 and 1, negative ones included, comes here; view must be
                // a BaseStorageAccessActivity and second the path.
                val context = view as BaseStorageAccessActivity
                val path = second as String
                // succeed is the only value listener receives, so it must end up holding the
                // outcome of the last delete attempt.
                var succeed = FolderFilter.deletePath(context, path, false)
                // Fall back to the document provider when the plain delete did not succeed
                if (!succeed) {
                    val sourceDocument = FolderFilter.getDocumentFile(context, path)
                    // The fallback runs only when a document exists for the path and agrees with
                    // the local File on being a directory; a missing local file counts as not a
                    // directory, so it only matches a non-directory document.
                    if (sourceDocument != null && File(path).isDirectory == sourceDocument.isDirectory) {
                        try {
                            // Only files and empty directories reach deleteDocument; a non-empty
                            // directory, or a document that is neither, yields false without a
                            // delete call.
                            succeed = if (!sourceDocument.isFile && (!sourceDocument.isDirectory || sourceDocument.listFiles().size != 0)) {
                                false
                            } else {
                                DocumentsContract.deleteDocument(context.applicationContext.contentResolver, sourceDocument.uri)
                            }
                        } catch (t: Exception) {
                            // On any exception the stored tree_uri_2 value and the SD card path
                            // are overwritten with empty strings, and succeed keeps its false
                            // value.
                            context.config
                            FileWriter.write("", "tree_uri_2")
                            context.config
                            PinnedFolders.setSdCardPath("")
                        }
                    }
                }

                (listener as DeleteProgressCallback).invoke(succeed)
                return Unit
            }
        }
    }

    // Copies every path into the recycle bin folder and records it; copies are removed again on failure
    private fun deleteItems(paths: List<String>, activity: BaseSimpleActivity, failCallback: FilterPredicate, callback: ConfirmCallback?) {
        var context = activity
        // pathsCnt counts the items not yet moved, and onPathsRenamed fires only when it reaches
        // zero, so one failed item keeps the map from being handed over; three paths with the
        // second failing leave it at 1.
        var pathsCnt = paths.size
        // This preference decides, for each item, whether the document-provider copy or plain file
        // streams are used; when its length is zero every item takes the file branch.
        val trashFolder = context.preferences.getSdCardPath()
        val targetPaths = arrayListOf<String>()
        // Maps each source path to its copy in the recycle folder, filled in as items succeed.
        val map = hashMapOf<String, String>()
        // Turns false as soon as any item fails and is the value callback gets at the end.
        var isRenamed = true

        try {
            for (src in paths) {
                // The prefix check passes ignoreCase false, so it is case-sensitive.
                if (trashFolder.length > 0 && src.startsWith(trashFolder, false)) {
                    var inStream: InputStream? = null
                    var outStream: OutputStream? = null
                    try {
                        // The whole source path is appended below rootFolderPath, so the folder
                        // layout of the source is kept inside the recycle folder.
                        val destPath = context.rootFolderPath + "/" + src
                        val destDoc = FolderFilter.findDocumentFile(context, src)
                        val contentResolver = context.applicationContext.contentResolver
                        val fileUri = destDoc?.uri

                        // fileUri!! throws when no document is found for src, and the catch below
                        // turns that into a failed run.
                        inStream = contentResolver.openInputStream(fileUri!!)
                        outStream = context.createOutputStream(destPath, PathUtils.getMimeType(src))

                        var totalBytesCopied = 0L
                        // Copies in 8 KiB chunks until read returns -1, counting bytes for the
                        // size check; a read that returns 0 writes nothing and the loop goes on.
                        val buf = ByteArray(8 * 1024)
                        var len: Int
                        len = inStream!!.read(buf)
                        while (len >= 0) {
                            outStream!!.write(buf, 0, len)
                            totalBytesCopied += len
                            len = inStream.read(buf)
                        }
                        outStream?.flush()

                        // An item counts as copied only when sizeOf on the source document equals
                        // the bytes written and the destination path then exists.
                        var isCopySuccess = destDoc != null && destDoc.sizeOf(true) == totalBytesCopied
                        if (isCopySuccess) {
                            isCopySuccess = FolderFilter.pathExists(context, destPath, null)
                        }

                        if (isCopySuccess) {
                            val date = System.currentTimeMillis()
                            // The record gets the current time in milliseconds and a key made of
                            // the literal recycle_bin followed by the source path.
                            context.galleryDB.markDeleted(date, "recycle_bin" + src, src)

                            pathsCnt--
                            targetPaths.add(destPath)
                            // failCallback gets true once per moved item, and false once if an
                            // exception ends the run.
                            failCallback.invoke(true)
                            map[src] = destPath
                        } else {
                            File(destPath).delete()
                            isRenamed = false
                        }

                        // This is checked after each item, so the map is reported as soon as the
                        // last outstanding path succeeds.
                        if (pathsCnt == 0) {
                            context.onPathsRenamed(map)
                        }
                    } catch (e: Exception) {
                        // An exception deletes the listed copies, reports false and returns; the
                        // outer finally still runs and passes false to callback.
                        isRenamed = false
                        for (targetFile in targetPaths) {
                            File(targetFile).delete()
                        }
                        targetPaths.clear()
                        failCallback.invoke(false)
                        return
                    } finally {
                        inStream?.close()
                        outStream?.close()
                        targetPaths.clear()
                    }
                } else {
                    val output = File(src)
                    // File(parent, child) puts the copy under rootFolderPath with the source path
                    // as the relative part.
                    val dest = File(context.rootFolderPath, src)
                    try {
                        // The result of mkdirs is ignored; if the folders are still missing,
                        // FileOutputStream throws and the catch below handles it.
                        dest.parentFile?.mkdirs()

                        var inStream: InputStream? = null
                        var outStream: OutputStream? = null
                        try {
                            inStream = FileInputStream(output)
                            outStream = FileOutputStream(dest)
                            // The inner finally closes both streams even when copy throws, before
                            // the outer catch removes dest.
                            StreamUtils.copy(inStream, outStream)
                            outStream.flush()
                        } finally {
                            inStream?.close()
                            outStream?.close()
                        }

                        // A missing or empty copy is a failure: it is removed, the item stays
                        // counted in pathsCnt, and the loop goes on to the next path.
                        if (!dest.exists() || dest.length() <= 0) {
                            dest.delete()
                            isRenamed = false
                        } else {
                            val date = System.currentTimeMillis()
                            context.galleryDB.markDeleted(date, "recycle_bin" + src, src)

                            pathsCnt--
                            failCallback.invoke(true)
                            // Copies of items already marked deleted are kept, so they are not
                            // listed for rollback.
                            map[src] = dest.path
                        }

                        if (pathsCnt == 0) {
                            targetPaths.clear()
                            context.onPathsRenamed(map)
                        }
                    } catch (e: Exception) {
                        // Any exception from the copy or the database deletes dest, reports false
                        // and returns after the outer finally runs.
                        isRenamed = false
                        dest.delete()
                        for (targetFile in targetPaths) {
                            File(targetFile).delete()
                        }
                        targetPaths.clear()
                        failCallback.invoke(false)
                        return
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Exceptions that get past the per-item handlers are logged and set the result to
            // false.
            isRenamed = false
            ErrorReporter.logError(e)
        } finally {
            // Also reached when an item failed without throwing; copies of items marked deleted
            // are not listed, so they stay.
            if (!isRenamed) {
                for (targetFile in targetPaths) {
                    File(targetFile).delete()
                }
            }

            // callback is invoked exactly once per call with the final isRenamed, whether the run
            // succeeded, an item failed or something threw.
            callback?.invoke(isRenamed)
        }
    }
}
