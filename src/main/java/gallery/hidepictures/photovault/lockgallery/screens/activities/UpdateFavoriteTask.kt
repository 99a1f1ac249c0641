package gallery.hidepictures.photovault.lockgallery.screens.activities

import app.deferred.MediaDatabase
import app.events.EventDispatcher
import events.ConfigEvent
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Writes the medium's current favorite state (already flipped in memory by the player's menu) to
 * the database, then tells listeners, as ViewPagerFavoriteUpdater does for the pager.
 */
class UpdateFavoriteTask(private val activity: PlayerActivity, private val medium: Medium) : Runnable {
    override fun run() {
        MediaDatabase.updateFavorite(activity, medium.path, medium.isFavorite)
        EventDispatcher.getDefault().post(ConfigEvent().apply { enabled = true })
    }
}
