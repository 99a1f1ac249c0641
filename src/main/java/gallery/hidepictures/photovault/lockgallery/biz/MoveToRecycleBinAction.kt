/*
 * Invoked to open the recycle bin. The private variant starts PrivateRecycleNewActivity. Otherwise
 * it records the entry source, opens the media list on the recycle bin and closes the current
 * MediaListActivity. Both branches log a click event.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.content.Intent
import common.LogEngine
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.biz.helper.recordMainScreenShow
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import app.holder.AppHolder
import storage.FileWriter

class MoveToRecycleBinAction(
    private val isPrivateRecycle: Boolean,
    private val activity: Activity,
    private val viewCtx: String
) : () -> Unit {
    override operator fun invoke() {
        val directory = "recycle_bin"
        if (isPrivateRecycle) {
            activity.startActivityForResult(Intent(activity, PrivateRecycleNewActivity::class.java), 5555)
        } else {
            // Both values are stored before navigating, so the opened list can read how it was
            // entered.
            FileWriter.put(true, "recycleEnteredFromDeleteToast")
            FileWriter.put("toast", "trashEntrySource")
            var isFromVideoActivity = false
            val mediaListActivity = activity as? MediaListActivity
            if (mediaListActivity != null) {
                val mediaListArgs = mediaListActivity.state
                if (mediaListArgs != null && mediaListArgs.isFromVideoActivity) {
                    isFromVideoActivity = true
                }
            }
            recordMainScreenShow(activity)
            MediaListParams().apply {
                this.directory = directory
                this.isFromVideoActivity = isFromVideoActivity
            }.run {
                try {
                    activity.startActivityForResult(toIntent(activity), 1015)
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
            }
            // Only a MediaListActivity host is finished, after the new screen has been started.
            if (activity is MediaListActivity) {
                activity.finish()
            }
        }
        // Example: viewCtx "_album" logs "move_bin_view_click_album_2".
        val gaValue = "move_bin_view_click" + viewCtx + "_2"
        AppHolder.app
        LogEngine.write("delete", "action", gaValue, "SendGA: delete -> ", gaValue)
    }
}
