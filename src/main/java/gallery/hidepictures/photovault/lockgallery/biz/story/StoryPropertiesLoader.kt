/*
 * Gathers property details for one media item and hands each result to the UI thread: a count, the
 * total byte size, and for non-video items the EXIF location and altitude. The size is summed on
 * an IO coroutine in the helper activity's lifecycle scope and passed to TotalSizeCallback. The
 * count and EXIF work run on whatever thread calls invoke.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import app.callbacks2.BackgroundRunnable
import app.callbacks2.TaskRunnable
import app.events.ErrorLogger
import app.intent.canAccessPath
import app.intent.openInputStream
import app.util3.PlatformCompat
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MediaItem
import crash.CrashReporter
import java.io.File

class StoryPropertiesLoader(
    val mediaFile: MediaItem, val activity: StoryPlayerActivity,
    val propertyHelper: StoryPropertyHelper, val path: String, val bindingLazy: Lazy<DialogPropertiesBinding>
) : () -> Unit {
    override fun invoke() {
        val count = mediaFile.getCount(activity, false)
        activity.runOnUiThread(ShowCountRunnable(mediaFile, count, propertyHelper, bindingLazy))
        val paths = listOf(path)
        val showExtendedDetails = mediaFile.isVideo
        val callback = TotalSizeCallback(propertyHelper, bindingLazy)
        propertyHelper.mActivity.lifecycleScope.launch(Dispatchers.IO) {
            // Sum up the sizes off the main thread, then report the total on the UI thread
            val totalSize = paths.sumOf { item ->
                val file = File(item)
                // For a directory, walkTopDown covers its contents. For a plain file it yields
                // just that file, so the sum equals the file's length. A missing path contributes
                // 0 in both branches.
                if (showExtendedDetails) {
                    file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
                } else {
                    file.length()
                }
            }
            activity.runOnUiThread { callback(totalSize) }
        }

        if (!mediaFile.isVideo) {
            // Any failure while opening or parsing EXIF is recorded and yields null, and a null
            // result skips the location row.
            val exif = try {
                if (ErrorLogger.isLoggingEnabled() && activity.canAccessPath(mediaFile.path)) {
                    PlatformCompat.readExif((activity as BaseSimpleActivity).openInputStream(mediaFile.path)!!)
                } else {
                    ExifInterface(mediaFile.path)
                }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                null
            }
            val latLon = floatArrayOf(0f, 0f)
            // getLatLong fills latLon and returns true only when the location tags are present.
            if (exif != null && exif.getLatLong(latLon)) {
                activity.runOnUiThread(TaskRunnable(10, propertyHelper, latLon))
            }
            val altitude = exif?.getAltitude(0.0)
            if (altitude != .0) {
                activity.runOnUiThread(BackgroundRunnable(10, propertyHelper, altitude))
            }
        }

    }
}
