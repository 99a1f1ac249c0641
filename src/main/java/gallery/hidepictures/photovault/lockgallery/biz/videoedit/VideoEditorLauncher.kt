/*
 * Checks before opening the video editor. It turns away devices without a supported ARM ABI, and
 * files that are missing or empty, with a toast, a tracking event and onFail. Otherwise it runs
 * onSuccess with the file inside the activity's lifecycle scope. The launching flag ignores
 * further calls while a launch is running.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util5.showToastWithDefaults
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.launch
import java.io.File

/** Checks device support and the video file before opening [VideoEditorActivity]. */
object VideoEditorLauncher {

    /**
     * Volatile makes each write visible to every thread that reads the flag.
     */
    @Volatile
    var launching: Boolean = false

    fun precheck(
        activity: BaseSimpleActivity,
        medium: Medium,
        onFail: (() -> Unit)?,
        onSuccess: (File) -> Unit,
    ) {
        if (!DeviceAbiChecker.isArmAbiSupported()) {
            activity.showToastWithDefaults(
                R.string.edit_fail,
                Toast.LENGTH_LONG
            )
            VideoEditTrack.track(
                "video_edit_entry_fail",
                "other",
            )
            onFail?.invoke()
            return
        }
        val path = medium.path
        val localFile = File(path)
        // A file of zero length is treated as broken, the same as a missing file.
        if (!localFile.exists() || localFile.length() <= 0L) {
            activity.showToastWithDefaults(
                R.string.edit_fail,
                Toast.LENGTH_LONG
            )
            VideoEditTrack.track(
                "video_edit_entry_fail",
                "broken",
            )
            onFail?.invoke()
            return
        }
        // A call made during a launch returns silently, with no toast and no onFail.
        if (launching) return
        launching = true
        activity.lifecycleScope.launch {
            try {
                onSuccess(localFile)
            } finally {
                // The finally block clears the flag even if onSuccess throws.
                launching = false
            }
        }.invokeOnCompletion {
            // This also clears the flag when the job is cancelled before its body runs, for
            // example when the activity is destroyed first.
            launching = false
        }
    }
}
