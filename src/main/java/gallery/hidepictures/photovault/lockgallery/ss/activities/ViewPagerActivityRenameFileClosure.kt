/*
 * Starts renaming the file at oldPath by passing the activity, that path and two result handlers
 * to BottomActionHelper.renameFile. The coroutine scope argument is not used.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.screens.activities.PhotoRenameResultHandler
import app.media.query.MediaActionLambda
import kotlinx.coroutines.CoroutineScope

internal class ViewPagerActivityRenameFileClosure(
    private val activity: ViewPagerActivity,
    private val oldPath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both handlers receive this activity, and the path handler also receives oldPath.
        val renameHandler = PhotoRenameResultHandler(activity, 1)
        val pathHandler = MediaActionLambda(activity, oldPath)
        BottomActionHelper.renameFile(activity, oldPath, renameHandler, pathHandler)
    }
}
