/*
 * Opens the recycle bin when invoked: the private flag starts PrivateRecycleNewActivity for a
 * result with code 5555, otherwise MediaListActivity opens with "recycle_bin". It then resets
 * AppSession and logs a "delete" event ending in "_1".
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import app.callbacks.Analytics
import app.stats.AppSession

class OpenRecycleBinAction(
    private val isPrivate: Boolean,
    private val activity: Activity,
    private val source: String
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        if (isPrivate) {
            val intent = Intent(activity, PrivateRecycleNewActivity::class.java)
            activity.startActivityForResult(intent, 5555)
        } else {
            MediaListActivity.start(activity, "recycle_bin")
        }
        // The source is appended with no separator, so source "home" gives
        // "move_bin_view_clickhome_1".
        val event = "move_bin_view_click$source" + "_1"
        AppSession.reset()
        Analytics.logEvent(
            "delete",
            "action",
            event,
            "SendGA: delete -> ",
            event
        )
    }
}
