/*
 * Toggles the favourite flag on the current medium, then passes the activity and medium to
 * ViewPagerFavoriteUpdater, which is run through ErrorLogger.execute. The same broken-file screen
 * as the properties action comes first: a marked path is marked again, and a path the async check
 * finds broken stops the toggle before anything changes. Analytics go out after the flip, so they
 * describe the new state.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerFavoriteUpdater
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import ads.loader.AdHelper
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import kotlinx.coroutines.CoroutineScope
import app.dispatch3.AppUtils
import app.stats.AppSession

internal class ViewPagerActivityToggleFavoriteClosure(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val brokenFileHelper = BrokenFileHelper
        if (BrokenFileHelper.isMarkedBroken(activity.getCurrentPath())) {
            with(brokenFileHelper) { activity.getCurrentPath().markBrokenFile() }
            return
        }
        if (with(brokenFileHelper) { activity.getCurrentPath().isBrokenFileAsync() }) {
            return
        }

        val medium = activity.getCurrentMedium() ?: return
        // The flag is flipped in memory before any logging. For example, a medium that was not a
        // favourite becomes one and logs photo_favorite_click_1 on a plain photo page.
        medium.isFavorite = !medium.isFavorite
        val willBeFavorite = medium.isFavorite

        val viewModel = activity.viewModel
        val currentFragment = activity.getCurrentFragment()
        val isPrivate = activity.isPrivate
        val isRecycle = activity.isRecycleBinMode()

        if (currentFragment is PhotoFragment && !isRecycle && !isPrivate) {
            val logEvent = if (willBeFavorite) "photo_favorite_click_1" else "photo_favorite_click_2"
            AppSession.getContext()
            AdHelper.logSimpleEvent(AppSession.getContext(), "photo", "action", logEvent)
            AppUtils.logMessage("SendGA: photo -> $logEvent")
        }

        if (medium.isFavorite) {
            activity.logVideoDetailEvent("video_detail_collect")
        } else {
            activity.logVideoDetailEvent("video_detail_nocollect")
        }

        ErrorLogger.execute(ViewPagerFavoriteUpdater(activity, medium))
    }
}
