/*
 * Coroutine body run after a delete is confirmed. It waits 80 ms, runs MoveToBinAction for the
 * activity with a null first argument and false, then logs the confirmed-delete event for both
 * video detail and private video.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ViewPagerActivityDeleteConfirmedClosure1x1x2x1x1(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(80L)

        MoveToBinAction(null, activity, false).invoke()
        activity.logVideoDetailEvent("video_detail_detete_ok")
        activity.logPrivateVideoEvent("privideo_detail_detete_ok")
    }
}
