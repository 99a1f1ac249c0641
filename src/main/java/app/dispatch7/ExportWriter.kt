/*
 * Saves a rotated copy of an image. It then either copies that result to a final path or hands the
 * source to the activity's move-or-copy routine, where ConfirmCallback takes over.
 */
package app.dispatch7

import android.graphics.BitmapFactory
import android.media.ExifInterface
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import app.util5.FolderFilter
import app.intent.PathUtils
import app.util5.notifyPathsChanged
import app.util5.rotateExifImage
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * Writes the source image, rotated by [degrees], into the given output stream; then either
 * copies the written file to [newPath] or moves the source with [moveOrCopyOne].
 */
class ExportWriter(
    val activity: BaseSimpleActivity,
    val sourcePath: String,
    val targetPath: String,
    val degrees: Ref.IntRef,
    val deleteOriginal: Boolean,
    val newPath: String,
    val fileItem: FileDirItem,
    val onDone: MediaAction,
    val keepExif: Boolean,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val outputStream = o as OutputStream? ?: return Unit    // null target → no write
        val sourceFile = File(sourcePath)
        // The source's timestamp is read before anything is written and is later passed to
        // ConfirmCallback.
        val lastModified = sourceFile.lastModified()
        // EXIF-capable files are decoded and re-encoded, or they are copied and rotated by EXIF
        // tag when shouldDecodeBitmap returns false; other files are always decoded.
        if (PathUtils.hasExifSupport(sourcePath)) {
            if (FolderFilter.shouldDecodeBitmap(activity, sourcePath)) {
                // The decode must succeed or !! throws, and the stream must be a FileOutputStream
                // or the cast throws.
                val bitmap = FolderFilter.getFileInputStream(activity, sourcePath).use { BitmapFactory.decodeStream(it) }!!
                saveRotatedBitmap(targetPath, bitmap, outputStream as FileOutputStream, degrees.element)
            } else {
                activity.copyFile(sourcePath, targetPath, deleteOriginal)
                activity.rotateExifImage(ExifInterface(targetPath), degrees.element)
            }
        } else {
            val bitmap = FolderFilter.getFileInputStream(activity, sourcePath).use { BitmapFactory.decodeStream(it) }!!
            saveRotatedBitmap(targetPath, bitmap, outputStream as FileOutputStream, degrees.element)
        }
        // The stream is flushed and closed on every path, including the EXIF-tag path that never
        // writes through it.
        outputStream.flush()
        outputStream.close()
        val out = newPath
        if (deleteOriginal) {
            activity.copyFile(targetPath, out, deleteOriginal)
            activity.notifyPathsChanged(arrayListOf(out), null)
            activity.rescanPath(out)
        } else {
            File(sourcePath).lastModified()
            // moveOrCopyOne gets the source file rather than targetPath, with both flags false.
            activity.moveOrCopyOne(
                FileDirItem(sourcePath),
                false,
                false,
                ConfirmCallback(activity, sourcePath, targetPath, out, deleteOriginal, lastModified, fileItem, onDone, keepExif)
            )
        }
        return Unit
    }
}
