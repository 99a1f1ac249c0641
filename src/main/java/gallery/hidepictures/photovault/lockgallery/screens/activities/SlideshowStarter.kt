/*
 * Puts the pager into slideshow mode. It sets a fade page transformer, shows the close control,
 * hides the bottom actions and labels the button with the stored interval. It then enters
 * fullscreen with that button, reapplies the inset listeners, stores the interval, adds a window
 * flag and schedules the next slide. A coroutine is launched at most once while
 * slideshowPausedOnStop stays set.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import helpers.enterFullscreenWithView
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityStartSlideshowClosure1x1
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.deferred.ShareHelper
import gallery.hidepictures.photovault.lockgallery.media.helpers.FadePageTransformer as SlideshowPageTransformer
import kotlinx.coroutines.launch
import app.intent.ViewUtils

class SlideshowStarter(private val activity: ViewPagerActivity) : Function0<Unit> {
    override fun invoke() {
        // Stops before any binding view is touched once the activity is destroyed.
        if (activity.isDestroyed) return
        activity.getBinding().viewPager.setPageTransformer(false, SlideshowPageTransformer())
        activity.getBinding().closeSlideLayout.root.visibility = View.VISIBLE
        activity.getBinding().closeSlideLayout.closeButton.visibility = View.VISIBLE
        activity.getBinding().closeSlideLayout.closeImage.visibility = View.VISIBLE
        ViewUtils.hide(activity.getBinding().bottomActions.root)
        if (!activity.slideshowPausedOnStop) {
            // Set before the launch, so repeated starts do not launch a second coroutine until
            // something clears the flag.
            activity.slideshowPausedOnStop = true
            activity.lifecycleScope.launch(block = ViewPagerActivityStartSlideshowClosure1x1(activity))
        }
        val intervalSec = AppDatabases.getPreferences(activity).getInt2(3, "slideshow_interval")
        // For example, a stored interval of 5 gives the label "5s".
        val intervalLabel = "${intervalSec}s"
        val spannable = SpannableString(intervalLabel)
        activity.getBinding().closeSlideLayout.closeButton.text = spannable
        enterFullscreenWithView(activity, activity.getBinding().closeSlideLayout.closeButton)
        // Runs after fullscreen is entered, so the listeners see the fullscreen state.
        activity.setupInsetListeners()
        activity.slideshowIntervalSec = AppDatabases.getPreferences(activity).getInt2(3, "slideshow_interval")
        activity.window.addFlags(128)
        // Called last, after slideshowIntervalSec has been assigned.
        activity.scheduleSlideAdvance()
    }
}
