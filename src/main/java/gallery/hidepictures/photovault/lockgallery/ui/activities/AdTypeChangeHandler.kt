/*
 * Reacts to an ad state change, given as a pause flag and an AdShowType. It copies the flag into
 * the activity's isPaused. When play may resume, it runs any pending video play, and for the
 * DETAIL type it also rebuilds the pager and the options menu.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.ads.AdShowType

/**
 * 广告类型变化回调。
 */
class AdTypeChangeHandler(
    private val activity: ViewPagerActivity,
    private val isFirstOpenMedia: Boolean,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val needStopPlay = p1 as Boolean
        val adShowType = p2 as AdShowType
        activity.isPaused = needStopPlay
        if (!needStopPlay) {
            activity.pendingVideoPlay?.let { runnable ->
                runnable.run()
                // The pending play is cleared after it runs, so a later resume does not run it
                // again.
                activity.pendingVideoPlay = null
            }
        }
        if (adShowType == AdShowType.DETAIL) {
            if (!needStopPlay) {
                activity.initViewPager(isFirstOpenMedia)
                activity.invalidateOptionsMenu()
            }
        }
        return Unit
    }
}
