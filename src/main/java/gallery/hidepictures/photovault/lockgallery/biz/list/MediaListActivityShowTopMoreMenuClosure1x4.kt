/*
 * Suspend block that pins a shortcut for the folder the list activity shows; its scope argument is
 * unused.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.common.utils.ShortCutUtil
import kotlinx.coroutines.CoroutineScope

internal class MediaListActivityShowTopMoreMenuClosure1x4(val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mediaDatabase = MediaDatabase.getHiddenFolderDao(activity)
        // Keyed by state.path, read when the block runs, not when built.
        val item = mediaDatabase.getByPath(activity.state.path)

        ShortCutUtil.pinShortcut(activity, item)
    }
}
