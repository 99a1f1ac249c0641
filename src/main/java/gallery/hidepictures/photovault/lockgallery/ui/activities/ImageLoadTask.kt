/*
 * Loads an image at screen size and saves it back over its own path. On Nougat or later the
 * current EXIF is read first, so its orientation can be copied into the rewritten file. The bitmap
 * is then fetched synchronously with Glide, which blocks the calling thread until it arrives. Next
 * an output stream for the same path is opened, with BitmapCompressWriter as its consumer. Any
 * exception or out-of-memory error along the way ends in onSaveFailed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.graphics.Point
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.settings.ErrorReporter
import models.FileDirItem
import java.io.File

/**
 * 图片加载任务。
 */
class ImageLoadTask(
    private val activity: ViewPagerActivity,
    private val path: String,
    private val sdOnly: Boolean,
    private val screenSize: Point,
) : () -> Any {
    override fun invoke(): Any {
        try {
            var oldOrientation: ExifInterface? = null
            if (ErrorReporter.isNougatOrLater()) {
                val inputStream = activity.contentResolver.openInputStream(Uri.fromFile(File(path)))
                // use() closes the stream once ExifInterface has parsed it. A null stream from the
                // resolver throws at !!, which ends in onSaveFailed.
                oldOrientation = inputStream!!.use { ExifInterface(it) }
            }

            // Both branches scale to the screen size. Only the non-sdOnly branch adds the
            // centerCrop() step (the shrunk b() of Glide's options, as the story indicator bind
            // shows: ActionDispatcher2 8 and DashPathDrawer 6).
            val bitmap =
                if (sdOnly) Glide.with(activity.applicationContext).asBitmap().load(path)
                    .submit(screenSize.x, screenSize.y).get()
                else Glide.with(activity.applicationContext).asBitmap().load(path).centerCrop()
                    .submit(screenSize.x, screenSize.y).get()

            val file = File(path)
            ActivityHelper.openOutputStream(
                activity,
                FileDirItem(
                    path = path,
                    name = PathUtils.getFilenameFromPath(path)
                ), BitmapCompressWriter(
                    activity = activity,
                    file = file,
                    bitmap = bitmap,
                    oldOrientation = oldOrientation,
                    path = path
                )
            )
        } catch (e: OutOfMemoryError) {
            activity.onSaveFailed()
        } catch (e: Exception) {
            activity.onSaveFailed()
        }
        return Unit
    }
}
