/*
 * Runs once per launch: it waits three seconds, then hides the slideshow close controls if a
 * slideshow is still running at that moment.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ViewPagerActivityInitCloseSlideViewClosure1x1(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Hide slideshow controls after 3 seconds (only when slideshow is running)
        delay(3000)
        // The check comes after the delay, so stopping the slideshow within three seconds leaves
        // the controls visible. Cancelling the coroutine during the delay skips everything.
        if (activity.isSlideshowRunning) {
            activity.binding.closeSlideLayout.closeButton.visibility = View.GONE
            activity.binding.closeSlideLayout.closeImage.visibility = View.GONE
            activity.slideshowPausedOnStop = false
        }
    }
}
