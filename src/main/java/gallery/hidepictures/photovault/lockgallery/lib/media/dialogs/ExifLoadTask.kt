/*
 * Gathers a file's properties on the calling thread and posts each result to the properties dialog
 * through runOnUiThread. invoke first settles the file count and posts it. On storage-access
 * activities it then hands the path to processPaths. For files, but not directories, it posts the
 * size and reads EXIF location and altitude. Each UI update is a separate runnable carrying the
 * dialog, so the updates arrive in the order they are posted.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import app.dispatch3.ActionDispatcher as ActionCallback
import android.app.Activity
import android.media.ExifInterface
import app.dispatch6.ActionRunnable
import app.settings.ErrorReporter
import app.task.DispatchRunnable
import app.util5.FolderFilter
import crash.CrashReporter
import extensions.isRestrictedPath
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import models.FileDirItem

class ExifLoadTask constructor(index: Int,
                               info: FileDirItem,
                               activity: Activity,
                               flag: Boolean,
                               path: String,
                               position: Int,
                               dialog: PropertiesDialog,
                               bindingLazy: Lazy<DialogPropertiesBinding>) : () -> Any {

    val index = index
    val info = info
    val activity: Activity = activity
    val flag = flag
    val bindingLazy: Lazy<DialogPropertiesBinding> = bindingLazy;

    val dialog: PropertiesDialog = dialog;
    val path: String = path
    val position: Int = position

    override fun invoke(): Any {
        var i = index
        val host = activity
        val item = info
        val countFlag = flag
        // An index of 0 means no count was supplied, so the count is taken from getFileCount with
        // countFlag. For example, an index of 5 is used as is, while 0 triggers the lookup.
        if (i == 0) {
            i = item.getFileCount(host, countFlag)
        }
        val count = i;
        val lazyBinding = bindingLazy
        val target = dialog
        host.runOnUiThread(UiUpdateTask(item, count, target, lazyBinding, 2))
        // Only BaseStorageAccessActivity hosts get processPaths, which receives the single path as
        // a one-element list together with the item's directory flag and position.
        if (host is BaseStorageAccessActivity) {
            host.processPaths(listOf(path), item.isDirectory, position, ActionCallback(16, target, lazyBinding))
        }
        // For directories the work ends after the count. Size and EXIF are read only for files.
        if (item.isDirectory == false) {
            val size = item.getSize(host)
            val root = lazyBinding.value.root
            val useFlag = target.useExifFlag
            host.runOnUiThread(BatchContext(size, host, useFlag, root, target, item))
            // EXIF data, read through a stream where the path requires it
            var ei: ExifInterface?
            val itemPath = item.path

            try {
                // On Android N and later, restricted paths are read from an input stream that the
                // activity opens. The host must then be a BaseSimpleActivity or the cast throws.
                // use closes the stream after ExifInterface has read it.
                ei = if (ErrorReporter.isNougatOrLater() && host.isRestrictedPath(itemPath)) {
                    val stream = FolderFilter.getFileInputStream(host as BaseSimpleActivity, itemPath)
                    stream!!.use { ExifInterface(it) }
                } else {
                    ExifInterface(itemPath)
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e);
                ei = null
            }

            val latlng = FloatArray(2)
            // getLatLong fills latlng with latitude then longitude, and it returns false when the
            // tags are missing, in which case nothing is posted.
            if (ei != null && ei.getLatLong(latlng)) {
                host.runOnUiThread(DispatchRunnable(12, target, latlng))
            }

            val altitude = ei?.getAltitude(0.0)
            // Altitude is posted when it is non-zero or when EXIF could not be read (null). A
            // value of exactly 0.0, which is also the default for a missing tag, posts nothing.
            // For example, 12.5 is posted, 0.0 is skipped and null is posted.
            if (altitude == null || altitude != 0.0) {
                host.runOnUiThread(ActionRunnable(9, target, altitude))
            }
        }

        return Unit
    }


}
