/*
 * Turns the image at oldPath by the angle in the shared IntRef and writes it through a stream the
 * caller opened. Every failure ends in a toast only when showToasts is set. The UI-thread callback
 * runs only after the rotated file has been copied into place and the temp file removed.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast
import models.FileDirItem
import java.io.File
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * Temp-file route of saveRotatedImageToFile, given the stream of the temp file [tmpPath]: the
 * image at [oldPath] is written there rotated, the EXIF tags are carried over when
 * [hasTagsToExport], and the temp file is then copied onto [newPath] (through copyFileStream with
 * [isCopyLocal]) and removed. [callback] runs on the UI thread once the new file is in place.
 */
internal class RotatedImageCallback(
    private val isCopyLocal: Boolean,
    private val activity: BaseSimpleActivity,
    private val oldPath: String,
    private val tmpPath: String,
    private val rotationRef: Ref.IntRef,
    private val showToasts: Boolean,
    private val newPath: String,
    private val fileDirItem: FileDirItem,
    private val callback: () -> Unit,
    private val hasTagsToExport: Boolean
) : (OutputStream?) -> Unit {

    override fun invoke(stream: OutputStream?) {
        // A null stream means the temp file could not be opened, so nothing has been written and
        // there is nothing to delete.
        if (stream == null) {
            if (showToasts) {
                activity.toast(R.string.unknown_error_occurred)
            }
            return
        }
        try {
            val bitmap = BitmapFactory.decodeFile(oldPath)
            if (bitmap == null) {
                // The temp file already exists but is empty, so it is closed and removed before
                // returning.
                stream.close()
                File(tmpPath).delete()
                if (showToasts) {
                    activity.toast(R.string.unknown_error_occurred)
                }
                return
            }
            val matrix = Matrix()
            // The angle is read from the IntRef when the stream arrives, not when this object was
            // built. postRotate takes degrees: with 90, a 400x300 bitmap becomes 300x400.
            matrix.postRotate(rotationRef.element.toFloat())
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // use closes the stream even when compress throws, so the file is complete before its
            // tags are edited and it is copied.
            stream.use {
                // The format follows newPath's extension; quality 90 is ignored by lossless
                // formats such as PNG.
                rotated.compress(MediaTypes.getCompressFormat(newPath), 90, it)
            }

            if (hasTagsToExport) {
                // The tags are written onto the file that is copied next, so they travel with the
                // copy.
                copyExifTags(oldPath, fileDirItem.path)
            }

            activity.copyFileStream(fileDirItem.path, newPath, isCopyLocal)
            // The temp file is removed only after the copy has returned.
            File(tmpPath).delete()
            activity.fileRotatedSuccessfully(newPath)
            activity.runOnUiThread {
                callback()
            }
        } catch (e: OutOfMemoryError) {
            // The stream may already be closed by use, so a failing close is swallowed; deleting
            // the temp file leaves no half-written image behind.
            runCatching { stream.close() }
            File(tmpPath).delete()
            if (showToasts) {
                activity.toast(R.string.unknown_error_occurred)
            }
        } catch (e: Exception) {
            if (showToasts) {
                // Any other failure shows a toast built from the exception.
                activity.showErrorToast(e)
            }
        }
    }

    /** The pixels are already turned, so the copied tags keep the normal orientation. */
    private fun copyExifTags(source: String, target: String) {
        try {
            val from = ExifInterface(source)
            val to = ExifInterface(target)
            for (tag in EXPORTED_TAGS) {
                // Tags missing from the source are skipped, not cleared on the target.
                from.getAttribute(tag)?.let { to.setAttribute(tag, it) }
            }
            to.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            // Any failure while saving is swallowed, so missing tags never undo a finished
            // rotation.
            to.saveAttributes()
        } catch (ignored: Exception) {
        }
    }

    private companion object {
        /**
         * Only these tags are carried over.
         */
        val EXPORTED_TAGS = arrayOf(
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_WHITE_BALANCE
        )
    }
}
