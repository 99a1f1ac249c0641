package app.guide

import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import presenters.DialogPresenter

/**
 * Closing the media list's first-open guide: the list then goes on as it does when no guide is
 * shown on the first load, so the ad is shown once and the first load is over.
 */
class MediaGuidePresenter(private val activity: MediaListActivity) : DialogPresenter {
    override fun onDismiss() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (activity.isFirstLoad) {
            activity.showAd()
            activity.isFirstLoad = false
        }
    }
}
