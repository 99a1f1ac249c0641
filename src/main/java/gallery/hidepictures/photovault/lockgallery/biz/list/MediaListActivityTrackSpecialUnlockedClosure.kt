/*
 * Suspend block that waits briefly, then sends a "restore" analytics event labelled by whether the
 * private view was reached via toast or from home.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.callbacks.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MediaListActivityTrackSpecialUnlockedClosure(val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        val sign = if (activity.state.isFromPrivateByToast) {
            "toast"
        } else {
            "home"
        }
        // Label is restore_show_toast or restore_show_home.
        val str = "restore_show_$sign"
        Analytics.sendEvent(
            "restore",
            "action",
            str,
            "SendGA: restore -> ",
            str
        )
    }
}
