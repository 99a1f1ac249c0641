/*
 * Copies each path into the recycle bin root, marks it deleted in galleryDB and reports progress
 * for each path. Sources under internal storage are streamed from their document file; all others
 * go through File.copyRecursively. movedFiles maps each moved source to its copy for
 * onPathsRenamed. Sources are copied but not removed here.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import app.util5.sizeOf
import app.settings.ErrorReporter
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.createOutputStream
import databases.galleryDB
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Moves the given paths into the recycle bin.
 */
internal class MovePathsInRecycleBinAction(
    private val paths: List<String>,
    private val activity: BaseSimpleActivity,
    private val progressCallback: ((success: Boolean) -> Unit)?,
    private val endCallback: (() -> Unit)?
) : Function0<Unit> {
    /**
     * pathsCnt counts down on each successful move, so onPathsRenamed fires only once every path
     * has succeeded. endCallback runs in the outer finally, even after an early return.
     */
    override fun invoke() {
        // For an empty list the loop never runs, so onPathsRenamed is skipped while endCallback
        // still fires.
        var pathsCnt = paths.size
        val internalPath = activity.config.internalStoragePath
        var success: Boolean
        val addedFiles = ArrayList<String>()
        val movedFiles = HashMap<String, String>()
        try {
            for (source in paths) {
                // An empty internal path sends every source to the File branch.
                if (internalPath.isNotEmpty() && source.startsWith(internalPath)) {
                    var out: OutputStream? = null
                    var ins: InputStream? = null
                    try {
                        // The whole source path is appended after the bin root and a slash.
                        val destination = "${activity.recycleBinRoot}/$source"

                        val document = FolderFilter.findDocumentFile(activity, source)
                        val uri = document?.uri
                        // A null document makes uri!! throw, which lands in the catch below and
                        // ends the run.
                        ins = activity.applicationContext.contentResolver.openInputStream(uri!!)
                        out = activity.createOutputStream(destination, MediaTypes.getMimeType(source), null, false)
                        // Recorded before copying, so a failure mid-copy deletes the partial file
                        // in the catch.
                        addedFiles.add(destination)

                        val buf = ByteArray(8192)
                        var sizeRead = ins!!.read(buf)
                        var totalSizeRead = 0L
                        while (sizeRead >= 0) {
                            out!!.write(buf, 0, sizeRead)
                            totalSizeRead += sizeRead.toLong()
                            sizeRead = ins.read(buf)
                        }
                        out?.flush()

                        // The copy counts only if the bytes read equal the document's size and
                        // the copy exists. Otherwise the path is skipped without an error
                        // callback.
                        success = document != null && document.sizeOf(true) == totalSizeRead &&
                            FolderFilter.pathExists(activity, destination, null)
                        if (!success) File(destination).delete()

                        if (success) {
                            // The second argument is the source with a prefix and no separator,
                            // e.g. /a.jpg gives recycle_bin/a.jpg.
                            activity.galleryDB.markDeleted(
                                System.currentTimeMillis(), "recycle_bin" + source, source
                            )
                            pathsCnt--
                            addedFiles.add(destination)
                            progressCallback?.invoke(true)
                            movedFiles[source] = destination
                        }

                        // With three paths where the second fails the size check, the count stops
                        // at 1 and onPathsRenamed never runs, though the third is still copied.
                        if (pathsCnt == 0) {
                            activity.onPathsRenamed(movedFiles)
                        }
                    } catch (e: Exception) {
                        // Here addedFiles holds only this path's destination, because the finally
                        // clears it after every path in this branch.
                        for (addedFile in addedFiles) File(addedFile).delete()
                        addedFiles.clear()
                        progressCallback?.invoke(false)
                        // Skips all remaining paths, while copies made for earlier paths stay in
                        // the bin.
                        return
                    } finally {
                        ins?.close()
                        out?.close()
                        addedFiles.clear()
                    }
                } else {
                    val file = File(source)
                    val destination = File(activity.recycleBinRoot, source)
                    file.lastModified()

                    try {
                        // With default arguments copyRecursively throws rather than returning
                        // false, e.g. FileAlreadyExistsException when the destination exists, so
                        // failures reach the catch.
                        success = file.copyRecursively(destination)

                        if (success) {
                            activity.galleryDB.markDeleted(
                                System.currentTimeMillis(), "recycle_bin" + source, source
                            )
                            pathsCnt--
                            progressCallback?.invoke(true)

                            addedFiles.add(destination.absolutePath)
                            movedFiles[source] = destination.path
                        }
                        if (pathsCnt == 0) {
                            addedFiles.clear()
                            activity.onPathsRenamed(movedFiles)
                        }
                    } catch (e: Exception) {
                        // Nothing clears addedFiles per path in this branch, so this also deletes
                        // copies from earlier successful paths here since the list was last
                        // cleared.
                        for (addedFile in addedFiles) File(addedFile).delete()
                        addedFiles.clear()
                        progressCallback?.invoke(false)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // Catches what escapes the inner handlers, such as a failing close() in the first
            // branch's finally; the remaining paths are then skipped without a progress callback.
            ErrorReporter.logError(e)
        } finally {
            endCallback?.invoke()
        }
    }
}
