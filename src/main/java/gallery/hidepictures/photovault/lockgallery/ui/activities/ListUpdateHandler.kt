/*
 * Receives a newly loaded media list and passes it to handleGotMedia with the first-open flag.
 * Lists that arrive while a slideshow is running are dropped, so the list being shown is not
 * replaced.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * 列表更新回调。
 */
class ListUpdateHandler(
    private val activity: ViewPagerActivity,
    private val isFirstOpenMedia: Boolean,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val newMedia = p1 as ArrayList<Medium>
        val activity = activity
        if (!activity.isSlideshowStarted) {
            ViewPagerActivity.handleGotMedia(activity, newMedia, isFirstOpenMedia, 26)
        }
        return Unit
    }
}
