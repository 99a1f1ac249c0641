/*
 * Reacts to a full-screen ad's showing state for the pager activity. The activity is marked paused
 * while the ad shows, and a deferred video start runs once the ad goes away. When a DETAIL ad
 * closes, the pager is built with the stored enabled flag and the options menu is refreshed.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType

public class DetailAdCallback(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val enabled: Boolean,
) : Function2<Any?, Any?, Any> {
    public override fun invoke(showing: Any?, showType: Any?): Any {
        val isShowing = showing as Boolean
        val type = showType as AdShowType
        activity.isPaused = isShowing
        if (!isShowing) {
            val pending = activity.pendingVideoPlay
            if (pending != null) {
                // The pending action runs and is then cleared, so each stored action runs at most
                // once.
                pending.run()
                activity.pendingVideoPlay = null
            }
        }
        if (type == AdShowType.DETAIL) {
            if (!isShowing) {
                activity.initViewPager(enabled)
                activity.invalidateOptionsMenu()
            }
        }
        return Unit
    }
}
