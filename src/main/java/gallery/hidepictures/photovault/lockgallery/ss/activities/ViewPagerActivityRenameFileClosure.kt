package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import kotlinx.coroutines.CoroutineScope

internal class ViewPagerActivityRenameFileClosure(
    private val activity: ViewPagerActivity,
    private val oldPath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Numeric arguments are passed through unchanged; their meaning lives in the handler
        // classes.
        val renameHandler = PhotoRenameResultHandler(activity, 1)
        val pathHandler = PathRenameHandler(activity, oldPath, 0)
        // The rename runs through the shared helper, with one handler for the result and one for
        // the path change.
        BottomActionHelper.renameFile(activity, oldPath, renameHandler, pathHandler)
    }
}
