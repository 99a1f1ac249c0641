/*
 * Acts as a no-argument callback that logs the collage toast click, bumps a counter via AppUtils,
 * and opens the media list on rootDir's Collage subfolder for a result under code 1015. A launch
 * exception is recorded, not thrown.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import app.dispatch3.AppUtils
import app.player.PlayerBundleHelper
import java.io.File

class CollageDirOpener(val rootDir: File, val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        PlayerBundleHelper.logAndSend("collage_result", "action", "toast_click")
        val target = rootDir.absolutePath + "/Collage"
        AppUtils.incrementAskMainCount(activity)
        val params = MediaListParams()
        params.directory = target
        try {
            activity.startActivityForResult(params.toIntent(activity), 1015)
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
