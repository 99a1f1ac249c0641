/*
 * Writes one rotated image for an export, then copies or moves the written file to its final
 * place. The stream's owner calls invoke. The image is either re-encoded into the stream or, for a
 * JPEG not on SAF, copied to targetPath and rotated through EXIF. The stream is then flushed and
 * closed. After that, the copy branch copies targetPath to outputPath and rescans it. The move
 * branch runs a file-conflict check and then hands off to MoveFileCallback.
 */
package app.deferred

import android.graphics.BitmapFactory
import android.media.ExifInterface
import app.files.model.MediaItem
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * Invoked with the stream for the exported file; a null stream ends the export with nothing
 * written or moved, and a source that does not decode closes the stream and ends it the same way.
 */
class ExportStreamWriter(
    val activity: BaseSimpleActivity,
    val sourcePath: String,
    val targetPath: String,
    val rotation: Ref.IntRef,
    val isCopy: Boolean,
    val outputPath: String,
    val fileEntry: MediaItem,
    val callback: MultiTask,
    val preserveTimestamp: Boolean
) : (OutputStream?) -> Unit {
    override fun invoke(writer: OutputStream?) {
        val srcLastModified: Long
        if (writer == null) {
            return
        }
        val originalPath = sourcePath
        // This is read before anything is written, so MoveFileCallback gets the source's original
        // modification time along with preserveTimestamp.
        srcLastModified = File(originalPath).lastModified()
        val path = targetPath
        // A JPEG outside SAF keeps its bytes and only gains an EXIF rotation. A JPEG on SAF, and
        // every other format, is decoded and re-encoded rotated.
        if (PathUtils.isJpegPath(originalPath)) {
            if (StorageUtils.isSafPath(activity, originalPath)) {
                // If the open fails or the decode returns null, the stream is closed and nothing
                // is rotated, copied or moved.
                val bm = StorageUtils.openInputStream(activity, originalPath)?.use { BitmapFactory.decodeStream(it) }
                    ?: return writer.close()
                // The stream must be a FileOutputStream; any other OutputStream throws
                // ClassCastException at this cast.
                saveRotatedBitmap(
                    path,
                    bm,
                    writer as FileOutputStream,
                    rotation.element
                )
            } else {
                // Nothing goes through the stream on this branch. The bytes go straight to path,
                // and isCopy picks a plain FileOutputStream over the helper stream. Rotation is
                // then written as EXIF data on that file.
                copyFile(activity, originalPath, path, isCopy)
                val exif = ExifInterface(path)
                ToastUtils.applyExifRotation(activity, exif, rotation.element)
            }
        } else {
            val bm = StorageUtils.openInputStream(activity, originalPath)?.use { BitmapFactory.decodeStream(it) }
                ?: return writer.close()
            saveRotatedBitmap(
                path,
                bm,
                writer as FileOutputStream,
                rotation.element
            )
        }
        // This runs on every branch that reaches it, so path is complete before it is copied or
        // moved.
        writer.flush()
        writer.close()
        val dest = outputPath
        if (isCopy) {
            // Copy branch: path is copied to outputPath, and only the destination is rescanned.
            copyFile(activity, path, dest, isCopy)
            val paths = arrayListOf(dest)
            ActivityHelper.rescanPaths(activity, paths, null)
            activity.rescanPath(dest)
        } else {
            File(originalPath).lastModified()
            val sourceFile = MediaItem(originalPath)
            // Move branch: MoveFileCallback runs with the result of the conflict check on the
            // source item.
            activity.checkFileConflicts(sourceFile, false, false, MoveFileCallback(activity, originalPath, path, dest, isCopy, srcLastModified, fileEntry, callback, preserveTimestamp)::invoke)
        }
    }
}
