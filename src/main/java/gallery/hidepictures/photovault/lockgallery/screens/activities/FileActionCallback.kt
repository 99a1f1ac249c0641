package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import app.intent.ActivityHelper
import media.MediaItem
import kotlin.jvm.internal.Ref

/**
 * Runs after the rename confirmation; only a true result renames pathRef's current value to path
 * and then rescans and reloads.
 */
class FileActionCallback(val activity: ViewPagerActivity, val pathRef: Ref.ObjectRef<String>, val path: String, extra: Long, val item: MediaItem) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val renamedPath = obj as Boolean
        val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
        if (renamedPath) {
            val oldPath = pathRef.element
            ShareHelper.renameFile(activity, oldPath, path, false)
            MediaDatabase.updateMediaPath(activity, path, null)
            ActivityHelper.rescanPaths(activity, listOf(path), null)
            ShareHelper.scanPath(activity, path)
            ActivityHelper.showItemDetails(activity, item, null, 6)
            // Resetting position to -1 and the list hash to 0 makes the reload treat the list as
            // changed and pick the current item again.
            activity.currentPosition = -1
            activity.lastDataHash = 0
            activity.reloadMedia(false)
        }
    }

}
