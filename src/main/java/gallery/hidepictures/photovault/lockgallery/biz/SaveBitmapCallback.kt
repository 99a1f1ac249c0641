/*
 * Finishes one of two asynchronous steps picked by kind, with the shared ref carrying state the
 * caller set earlier. Kind 0 takes a Boolean result and either deletes the given paths through
 * DeleteHelper with the ProgressDialog held in ref, or passes cleanup to the UI thread. Any other
 * kind takes an OutputStream for a ViewPagerActivity. It writes a bitmap and copies EXIF from the
 * ExifInterface in ref, or, on newer Android outside the SD card, sends the write to a temporary
 * file. It then posts ConfigEvent and a dialog task.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.graphics.Bitmap
import android.os.Build
import app.events.ErrorLogger
import app.deferred.UiTask
import app.deferred.getRootPath
import events.ConfigEvent
import androidx.exifinterface.media.ExifInterface as ExifReader
import app.cache.util.copyExifAttributes
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.BitmapSaveWriter
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerDialogTask
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerModifiedTimeUpdater
import app.errors.SqlAppender
import models.FileDirItem as MediaItem
import org.greenrobot.eventbus.EventBus
import ads.ActionRunnable
import app.utils2.CoroutineSuspender
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.OutputStream

class SaveBitmapCallback(
    private val target: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val ref: Ref.ObjectRef<*>,
    private val arg3: Any?,
    private val kind: Int,
) : (Any?) -> Unit  {
    override fun invoke(p: Any?) {
        when (kind) {
           0 -> {
               // p must be a non-null Boolean here; a null or any other value makes the cast
               // throw.
               val done = p as Boolean
               val helper = target as DeleteHelper

               @Suppress("UNCHECKED_CAST")
               val source = arg1 as List<String>
               @Suppress("UNCHECKED_CAST")
               val paths = arg2 as ArrayList<String?>
               val onComplete = arg3 as (() -> Unit)
               // A false result skips deletion and passes the progress dialog ref and onComplete
               // to ActionRunnable on the UI thread.
               if (done) {
                   // On a true result ref.element must already hold a non-null ProgressDialog,
                   // because the cast is done before deleteFiles runs.
                   DeleteHelper.deleteFiles(
                       helper,
                       source,
                       paths,
                       false,
                       ref.element as ProgressDialog,
                       onComplete
                   )
               } else {
                   helper.activity.runOnUiThread(ActionRunnable(ref, 2, helper, onComplete))
               }
           }
            else -> {
                // A null stream means nothing is written and onSaveFailed runs instead. In both cases
                // the dialog task at the end is posted.
                val stream = p as OutputStream?
                val activity = target as ViewPagerActivity
                if (stream != null) {
                    val sourceBitmap = arg2 as Bitmap
                    // A null element is allowed and only skips the attribute copy below.
                    val sourceExif = ref.element as ExifReader?
                    val path = arg3 as String
                    // This is read from the arg3 path before anything is written, so
                    // ViewPagerModifiedTimeUpdater later gets the timestamp from before the save.
                    val lastModified = File(path).lastModified()
                    run save@{
                        val file = arg1 as File
                        // newPath starts as the target's own path. Only the temporary branch
                        // changes it, and that branch returns, so compress and EXIF below always
                        // use the target path.
                        val newPath = Ref.ObjectRef<String>()
                        newPath.element = file.absolutePath
                        val oldPath = file.absolutePath

                        // Above Android 11 (SDK 30) a file outside the SD card is first written to a temporary path
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !StorageUtils.isPathOnSD(
                                activity,
                                file.path
                            ) && !activity.isPrivate
                        ) {
                            val tmpPath = SqlAppender.concatThree(
                                activity.getRootPath(),
                                "/.tmp_",
                                PathUtils.getFilenameFromPath(file.absolutePath)
                            )
                            // The same newPath ref is given to BitmapSaveWriter, so the writer
                            // sees the temporary path and oldPath together.
                            newPath.element = tmpPath
                            val fileDirItem = MediaItem(
                                tmpPath,
                                PathUtils.getFilenameFromPath(tmpPath)
                            )
                            // The write is handed to BitmapSaveWriter with the old and temp
                            // paths. This branch then closes the given stream and returns, skipping
                            // compress, EXIF, rescan and reloadMedia below. ConfigEvent and the
                            // dialog task still run.
                            ActivityHelper.openOutputStream(
                                activity,
                                fileDirItem,
                                false,
                                BitmapSaveWriter(
                                    activity,
                                    oldPath,
                                    newPath,
                                    sourceBitmap,
                                    oldPath,
                                    fileDirItem
                                )
                            )
                            // The success toast is shown right after openOutputStream is called,
                            // with no result from it checked.
                            ToastUtils.toast(
                                activity,
                                R.string.intent_successful,
                                0,
                                false,
                                22
                            )

                            // The stream given to this callback is not written on this branch; it
                            // is only closed.
                            stream.close()
                            return@save
                        }

                        // A failed compress closes the stream and reports onSaveFailed, skipping
                        // the toast, rescan and reload below. A failure while saving EXIF is
                        // swallowed, as the image itself was written.
                        try {
                            val compressed = try {
                                sourceBitmap.compress(
                                    PathUtils.getCompressFormat(newPath.element),
                                    90,
                                    stream
                                )
                            } catch (e: Exception) {
                                false
                            }
                            if (!compressed) {
                                stream.close()
                                activity.onSaveFailed()
                                return@save
                            }
                            if (ErrorLogger.supportsExif()) {
                                val newExif = ExifReader(newPath.element)
                                if (sourceExif != null) {
                                    // saveAttributes runs whether or not a source EXIF existed;
                                    // the set holding only Orientation is passed along with the
                                    // copy.
                                    sourceExif.copyExifAttributes(newExif, setOf(
                                        "Orientation"))
                                }
                                newExif.saveAttributes()
                            }
                        } catch (ignored: Exception) {
                        }
                        // The updater gets the timestamp captured before compress, not the new
                        // file time.
                        ErrorLogger.execute(
                            ViewPagerModifiedTimeUpdater(
                                activity,
                                lastModified
                            )
                        )
                        ToastUtils.toast(
                            activity,
                            R.string.intent_successful,
                            0,
                            false,
                            22
                        )
                        // Only the final target path is rescanned, and UiTask 10 receives the same
                        // list.
                        val realPaths = arrayListOf(file.absolutePath)
                        ActivityHelper.rescanPaths(
                            activity,
                            realPaths,
                            UiTask(10, activity, realPaths)
                        )
                        // The stream stays open until compress, EXIF and the rescan call have all
                        // been made.
                        stream.close()
                        // Both fields are cleared just before reloadMedia(false), so that call
                        // starts from position -1 and hash 0.
                        activity.currentPosition = -1
                        activity.lastDataHash = 0
                        activity.reloadMedia(false)
                    }
                    // This line is reached however the save block exits, including a failed
                    // compress, so ConfigEvent is posted whenever a stream arrived.
                    EventBus.getDefault().post(ConfigEvent())
                } else {
                    activity.onSaveFailed()
                }
                // This posts on the UI thread after either ConfigEvent or onSaveFailed, whichever
                // applied.
                activity.runOnUiThread(ViewPagerDialogTask(activity, 0))
            }
        }
    }


}
