/*
 * Handles the result of a story-delete confirmation. On confirm, it removes the current item's
 * path from mediaList and selectedPaths and refreshes through handleGotMedia. On story-manager
 * pages it also launches handleDeleteStory for that path. Returns false in every case.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchingCallback
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import kotlinx.coroutines.launch

class ViewPagerDeleteStoryConfirm(private val activity: ViewPagerActivity) :
    (Boolean, Dialog) -> Boolean {
    override fun invoke(confirmed: Boolean, dialog: Dialog): Boolean {
        if (confirmed) {
            SwitchingCallback.reportError("story_manage", "action", "delete_click")

            val pathToDelete: String? = when {
                // A single-item list uses its only entry whatever currentPosition is. Otherwise
                // getOrNull returns null for an out-of-range position (for example size 3 with
                // position 5), and then nothing is removed.
                activity.getActiveList().size == 1 -> {
                    activity.getActiveList().firstOrNull()?.path
                }

                else -> {
                    activity.getActiveList().getOrNull(activity.currentPosition)?.path
                }
            }

            if (pathToDelete != null) {
                // Removes every entry with this path, including duplicates.
                activity.mediaList.removeAll { it.path == pathToDelete }
                activity.selectedPaths.removeAll { it == pathToDelete }
                // The list refresh happens before the handleDeleteStory coroutine is launched.
                activity.handleGotMedia(activity.mediaList, false)
                if (activity.pageData is DetailPageData.StoryManagerData) {
                    activity.lifecycleScope.launch {
                        activity.handleDeleteStory(pathToDelete)
                    }
                }
            }
        }
        return false
    }
}
