/*
 * Opens the media list for the "Collage" subfolder of `baseDir` when invoked as a no-argument
 * function. It reports the click and records the main screen show before building the launch
 * intent. A failed launch is recorded to CrashReporter instead of being thrown.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import androidx.activity.ComponentActivity
import app.callbacks.SwitchingCallback
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.biz.helper.recordMainScreenShow
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import java.io.File

class CollageLauncher(
    val baseDir: File,
    val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        SwitchingCallback.reportError("collage_result", "action", "toast_click")
        // For example, a baseDir of /storage/emulated/0/Pictures gives
        // /storage/emulated/0/Pictures/Collage; the folder is not checked for existence here.
        val s = "${baseDir.absolutePath}/Collage"
        val host: ComponentActivity = this.activity
        recordMainScreenShow(host)
        val args = MediaListParams()
        args.directory = s
        try {
            // Started for a result with request code 1015, so the outcome returns to the hosting
            // MainActivity under that code.
            host.startActivityForResult(args.toIntent(host), 1015)
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
