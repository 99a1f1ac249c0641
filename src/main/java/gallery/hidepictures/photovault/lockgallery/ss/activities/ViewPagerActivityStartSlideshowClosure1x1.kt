/*
 * Three seconds after it is invoked, hides the slideshow close button and image and clears
 * slideshowPausedOnStop, but only if a slideshow is still running.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ViewPagerActivityStartSlideshowClosure1x1(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs after the wait, so a slideshow stopped in the meantime leaves the
        // controls visible.
        delay(3000L)
        if (activity.isSlideshowRunning) {
            activity.getBinding().closeSlideLayout.closeButton.visibility = View.GONE
            activity.getBinding().closeSlideLayout.closeImage.visibility = View.GONE
            activity.slideshowPausedOnStop = false
        }
    }
}
