/*
 * Confirm callback for deleting one story item from the pager. On confirm it logs the click and
 * finds the current item's path. It then removes that path from the activity's media list and its
 * selected paths, and redisplays what is left. On story-manager pages it also launches a coroutine
 * with the path. Every exit returns false.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import kotlinx.coroutines.launch
import app.player.PlayerBundleHelper

class DeleteStoryConfirmListener(private val activity: ViewPagerActivity) : Function2<Boolean, Dialog, Boolean> {
    override fun invoke(isConfirmed: Boolean, dialog: Dialog): Boolean {
        if (!isConfirmed) return false
        PlayerBundleHelper.logAndSend("story_manage", "action", "delete_click")
        // With a single item the first entry is used whatever the position. Otherwise an
        // out-of-range position gives null. A null path ends the call before anything is removed.
        val filePath = if (activity.getActiveList().size == 1) {
            activity.getActiveList().firstOrNull()?.path
        } else {
            activity.getActiveList().getOrNull(activity.currentPosition)?.path
        } ?: return false

        activity.mediaList.removeAll(MediaQueryAction(filePath, 0) as (Medium) -> Boolean)
        activity.selectedPaths.removeAll(PathPredicate(filePath, 3))
        activity.handleGotMedia(activity.mediaList as ArrayList<ThumbnailItem>, false)
        if (activity.pageData is DetailPageData.StoryManagerData) {
            activity.lifecycleScope.launch(block = ViewPagerActivityHandleDeleteStoryClosure3(activity, filePath))
        }

        return false
    }
}
