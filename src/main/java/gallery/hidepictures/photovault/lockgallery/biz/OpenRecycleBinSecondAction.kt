/*
 * Opens the same recycle bin screens as OpenRecycleBinAction for the given private flag, either
 * PrivateRecycleNewActivity for a result or MediaListActivity with "recycle_bin". It then resets
 * AppSession and logs the "delete" event with the suffix "_2" instead of "_1".
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import app.callbacks.Analytics
import app.stats.AppSession

class OpenRecycleBinSecondAction(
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
        // Source "home" gives "move_bin_view_clickhome_2"; nothing separates the source from the
        // fixed prefix.
        val event = "move_bin_view_click$source" + "_2"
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
