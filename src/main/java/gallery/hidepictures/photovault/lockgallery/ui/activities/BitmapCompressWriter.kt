/*
 * Writes an edited bitmap back to disk once an output stream is supplied, and a null stream
 * reports a failed save. On API levels above 30, a target that cannot be written directly in a
 * non-private activity goes to a temp file in the root folder, and BitmapSaveWriter finishes that
 * save. Otherwise the bitmap is compressed straight into the stream and the Orientation EXIF tag
 * is carried over. The activity is then given the pre-save timestamp, the path is rescanned and
 * the media list is reloaded. A dialog runnable is posted to the UI thread in every case.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.graphics.Bitmap
import android.os.Build
import android.widget.Toast
import events.MediaSavedEvent
import androidx.exifinterface.media.ExifInterface
import helpers.ExifUtils
import app.intent.ActivityHelper
import app.util5.FolderFilter
import app.intent.PathUtils
import app.util5.showToastWithDefaults
import gallery.hidepictures.photovault.lockgallery.R
import app.settings.ErrorReporter
import models.FileDirItem
import app.dispatch7.AppDatabases
import app.dispatch7.UiActionTask
import java.io.File
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * 压缩并写入 Bitmap 文件。
 */
class BitmapCompressWriter(
    private val activity: ViewPagerActivity,
    private val file: File,
    private val bitmap: Bitmap,
    private val oldOrientation: ExifInterface?,
    private val path: String,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val outputStream = p1 as OutputStream?
        val activity = activity
        if (outputStream != null) {
            val bitmap = bitmap
            val oldOrientation = oldOrientation
            val afterSavePath = File(path)
            // The timestamp is read before anything is written, so SetModifiedCallback receives
            // the value from before the save.
            val afterSaveLastModified = afterSavePath.lastModified()

            // Held in a Ref so the BitmapSaveWriter built below shares the temp path. It starts as
            // the original file's absolute path.
            val targetPath = Ref.ObjectRef<String>()
            val file = file
            targetPath.element = file.absolutePath
            val file2 = file.absolutePath
            val path = file.absolutePath
            // The run block is only a labelled scope. return@l1 leaves it, not invoke(), so the
            // MediaSavedEvent is still posted after the temp-file route or a failed compress.
            run l1@ {
                if (Build.VERSION.SDK_INT > 30 &&
                    !FolderFilter.canWriteDirectly(activity, file.path) &&
                    !activity.isPrivate
                ) {
                    // 无法直接写入时先保存到临时文件
                    targetPath.element = "${AppDatabases.getRootFolderPath(activity)}/.tmp_${
                        PathUtils.getFilenameFromPath(file.absolutePath)
                    }"

                    // The temp item's name comes from the temp path, for example /x/photo.jpg
                    // gives .tmp_photo.jpg under the root folder.
                    val targetFile = FileDirItem(
                        path = targetPath.element,
                        name = PathUtils.getFilenameFromPath(targetPath.element)
                    )
                    // In this route the bitmap is written through BitmapSaveWriter on the temp
                    // file's stream, so the stream passed in here is only closed, never written.
                    ActivityHelper.getFileOutputStream(
                        activity,
                        targetFile,
                        false,
                        BitmapSaveWriter(
                            activity = activity,
                            path = file2,
                            targetPath = targetPath,
                            bitmap = bitmap,
                            oldPath = path,
                            fileDirItem = targetFile
                        )
                    )
                    // The toast is shown right after the temp stream is requested, without waiting
                    // for BitmapSaveWriter's result.
                    activity.showToastWithDefaults(
                        R.string.file_saved
                    )
                    outputStream.close()
                    return@l1
                }
                // The outer catch swallows exceptions raised after a successful compress, such as
                // while reading or saving EXIF, so the toast, rescan and reload still run.
                try {
                    // Quality 90. The format is chosen from the target path. A failed compress
                    // reports onSaveFailed and skips the toast, rescan and reload below.
                    val compressed = try {
                        bitmap.compress(PathUtils.getCompressFormat(targetPath.element), 90, outputStream)
                    } catch (e: Exception) {
                        false
                    }
                    if (!compressed) {
                        outputStream.close()
                        activity.onSaveFailed()
                        return@l1
                    }
                    // The new EXIF is opened on the file just written, and only the Orientation
                    // tag is copied from the old one. Without an old orientation, the attributes
                    // are saved unchanged.
                    if (ErrorReporter.isNougatOrLater()) {
                        val newExif = ExifInterface(targetPath.element)
                        if (oldOrientation != null) {
                            ExifUtils.copyAttributes(oldOrientation, newExif, listOf("Orientation"))
                        }
                        newExif.saveAttributes()
                    }
                } catch (e: Exception) {
                }

                // Runs on the UI thread with the timestamp read before the save.
                ErrorReporter.runOnUiThread { SetModifiedCallback(activity, afterSaveLastModified).invoke() }
                activity.showToastWithDefaults(
                    R.string.file_saved
                )
                // Only the edited file's path is rescanned, with UiActionTask passed as the
                // callback.
                arrayListOf(file.absolutePath).let {
                    ActivityHelper.rescanPaths(
                        activity,
                        it,
                        UiActionTask(6, activity, it)
                    )
                }
                outputStream.close()
                // Both values are cleared before loadMediaData, so the reload starts without the
                // previous position and data hash.
                activity.currentPosition = -1
                activity.lastDataHash = 0
                activity.loadMediaData(false)
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(MediaSavedEvent())
        } else {
            activity.onSaveFailed()
        }
        // Posted for both null and non-null streams.
        activity.runOnUiThread(DialogRunnable(activity, 0))

        return Unit
    }
}
