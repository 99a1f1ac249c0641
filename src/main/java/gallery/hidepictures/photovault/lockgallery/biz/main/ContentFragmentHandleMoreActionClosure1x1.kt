package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import analytics.EventLogger
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.ConfirmDialogCallback
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Rename action from the more menu; the branch on isAllSelected picks whether the selected
 * directory or the selected file is renamed.
 */
internal class ContentFragmentHandleMoreActionClosure1x1(
    private val fragment: ContentFragment,
    private val host: BaseSimpleActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When isAllSelected is false the selection is treated as directories. A missing adapter,
        // selection or directory ends the action silently.
        if (!fragment.isAllSelected()) {
            val it = fragment.mediaAdapter ?: return
            val dir = it.getSelectedDirs()?.firstOrNull()?.directory ?: return
            // As MainActivity.renameSelected: a done rename ends select mode and reloads the list.
            BottomActionHelper.renameDir(
                host, dir, null,
                { done -> if (done) { fragment.exitSelectMode(); fragment.reload() } }
            )
        } else {
            val it = fragment.mediaAdapter ?: return
            // Only the first selected file is renamed; any further selections are ignored.
            val medium = it.getSelectedFiles()?.firstOrNull()?.media ?: return
            EventLogger.logEvent(App.getAppContext(), "renameFile")
            val firstPath = medium.path
            // The rename waits for write access to the path (as RenameFile's twin), then its dialog
            // runs; a new name ends select mode and reloads the list.
            host.requestPathAccess(
                firstPath,
                ConfirmDialogCallback(
                    host,
                    firstPath,
                    false,
                    { },
                    medium,
                    { fragment.exitSelectMode(); fragment.reload() }
                )
            )
        }
    }
}
