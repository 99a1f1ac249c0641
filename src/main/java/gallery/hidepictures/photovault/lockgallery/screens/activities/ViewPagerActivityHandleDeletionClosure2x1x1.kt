/*
 * Coroutine body run after items are deleted. After an 80 ms wait it shows the item-deleted toast.
 * It sends a permanent-delete analytics event unless the activity came from cleaning or is in
 * recycle-bin mode. In every case it then logs the video and private-video delete events.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import app.callbacks.Analytics
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.intent.ToastUtils

internal class ViewPagerActivityHandleDeletionClosure2x1x1(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    /** The Java callers' form, which also passes the (unused) continuation. */
    constructor(activity: ViewPagerActivity, continuation: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(80L)
        ToastUtils.showToast(App.getInstance(), R.string.item_deleted, 22)
        if (!activity.isFromClean && !activity.isRecycleBinMode()) {
            // Private mode reports delete_permanently_toast_2 and public mode reports
            // delete_permanently_toast_1; the same string is passed to sendEvent twice.
            val action = if (activity.isPrivate) "delete_permanently_toast_2" else "delete_permanently_toast_1"
            Analytics.sendEvent("delete", "action", action, "SendGA: delete -> ", action)
        }
        activity.logVideoDetailEvent("video_detail_detete_ok")
        activity.logPrivateVideoEvent("privideo_detail_detete_ok")
    }
}
