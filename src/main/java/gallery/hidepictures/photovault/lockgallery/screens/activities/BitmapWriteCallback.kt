/*
 * Receives an output stream opened for an edited bitmap, writes the bitmap through FileSaver and
 * then asks for the file to be rescanned. The rescan carries a DirItemModel follow-up holding the
 * file's last-modified time, the display name and the source item. A null result means no stream
 * was opened, so it only shows a save error.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.graphics.Bitmap

import helpers.FileSaver
import models.FileDirItem as MediaItem
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.jvm.internal.Ref.ObjectRef

class BitmapWriteCallback(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val filePath: String,
    @JvmField val elementRef: ObjectRef<*>,
    @JvmField val bitmap: Bitmap,
    @JvmField val name: String,
    @JvmField val fileItem: MediaItem,
) : Function1<Any?, Any> {

    override fun invoke(result: Any?): Any {
        // The argument is untyped; null shows the save error and returns before anything is
        // written.
        val outputStream = result as OutputStream? ?: run {
            activity.showSaveError()
            return Unit
        }

        // Read before anything is written, so the value is the file's time at the moment the
        // stream arrived.
        val lastModified = File(filePath).lastModified()
        // The stream must be a FileOutputStream; any other OutputStream throws ClassCastException
        // here.
        val fileStream = outputStream as FileOutputStream
        try {
        // elementRef.element must hold a String path by now, or the cast throws before the stream
        // is used.
        FileSaver.saveBitmap(elementRef.element as String, bitmap, fileStream, 0)
        FileSaver.scanFile(
            activity,
            MediaItem(filePath),
            false,
            true,
            DirItemModel(
                activity,
                elementRef,
                name,
                lastModified,
                fileItem
            )
        )
        fileStream.flush()
        } finally {
            // Runs even when saving or scanning throws, so the stream is always closed; the
            // exception still propagates.
            fileStream.close()
        }
        return Unit
    }
}
