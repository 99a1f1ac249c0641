/*
 * Loads the details shown in a properties dialog for one media item and posts each result to the
 * UI thread. It first settles the child count and then asks a BaseActivity for the size. For files
 * it also shows the last-modified value and reads EXIF location and altitude. Every view update
 * goes through runOnUiThread with a runnable that holds the dialog, so the posts arrive in the
 * order of the steps here.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.media.ExifInterface
import crash.CrashReporter
import app.dispatch.DispatchingLambda
import app.events.ErrorLogger
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.files.model.MediaItem
import app.task.CallbackRunnable
import app.task.TaskRunnable
import app.util3.PlatformCompat

class ExifLocationLoader(
    val mode: Int,
    val item: MediaItem,
    val activity: Activity,
    val fullFormat: Boolean,
    val path: String,
    val index: Int,
    val dialog: PropertiesDialog,
    val onResult: Lazy<DialogPropertiesBinding>
) : () -> Unit {
    override fun invoke() {
        // A mode of 0 means the count is computed by countChildren. Any other value is used as the
        // count directly: mode 5 shows 5 without counting.
        val effectiveCount = if (mode == 0) {
            item.countChildren(activity, fullFormat)
        } else {
            mode
        }
        activity.runOnUiThread(
            PropertiesCountUpdater(item, effectiveCount, dialog, onResult)
        )

        if (activity is BaseActivity) {
            activity.onSizeCalculated(listOf(path), item.isDirectory, index, DispatchingLambda(8, dialog, onResult))
        }

        if (!item.isDirectory) {
            val lastModifiedTs = item.getLastModified(activity)
            val contentView = onResult.value.rootView
            // This local shadows the constructor's fullFormat, so the last-modified row follows
            // the dialog's useExifReader flag instead.
            val fullFormat = dialog.useExifReader
            activity.runOnUiThread(
                PropertyValueRunnable(lastModifiedTs, activity, fullFormat, contentView, dialog, item)
            )

            // Read location and altitude from the item's EXIF data
            val exifInterface = try {
                // When both checks pass, EXIF is read from an opened stream; otherwise
                // ExifInterface reads the path directly. Any exception is recorded and leaves
                // exifInterface null, so no location is posted.
                if (ErrorLogger.isEnabled() && StorageUtils.canAccessPath(activity, item.path)) {
                    val inputStream = StorageUtils.openInputStream(
                        activity as BaseSimpleActivity,
                        item.path
                    )
                    PlatformCompat.readExif(checkNotNull(inputStream))
                } else {
                    ExifInterface(item.path)
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                null
            }

            val latLon = FloatArray(2)
            if (exifInterface != null && exifInterface.getLatLong(latLon)) {
                activity.runOnUiThread(
                    CallbackRunnable(8, dialog, latLon)
                )
            }

            // getAltitude returns the 0.0 default when the tag is absent. The altitude is posted
            // unless the value read is exactly 0.0.
            val altitude = exifInterface?.getAltitude(0.0)
            if (altitude == null || altitude != 0.0) {
                activity.runOnUiThread(
                    TaskRunnable(11, dialog, altitude)
                )
            }
        }
    }
}
