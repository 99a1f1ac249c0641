/*
 * Starts a move or copy of the fragment's current selection. When the adapter's top items are
 * files, the paths of the selected media go to BottomActionHelper.moveOrCopyFilesTo. Otherwise the
 * selected folders go to BottomActionHelper.runForNonEmptyFolders. Both branches use a
 * FragmentDismissFunction on the same fragment as their completion, and isCopyOperation tells the
 * helper whether to copy or move.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.gallery.model.FolderItem as Directory
import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentHandleMoveOrCopyToClosure(
    private val fragment: ContentFragment,
    private val host: BaseSimpleActivity,
    private val isCopyOperation: Boolean,
    private val filterType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null adapter makes this false, so the folder branch runs and then returns at its own
        // null check.
        if (fragment.mediaAdapter?.areTopItemsFiles() == true) {
            val selectedFiles = fragment.mediaAdapter?.getSelectedFiles() ?: return
            val paths = selectedFiles.map { it.media }
            // An empty selection returns before the view is refreshed or the helper is called.
            if (paths.isEmpty()) return

            fragment.mainView?.refresh()
            BottomActionHelper.moveOrCopyFilesTo(
                filterType,
                l_ = FragmentDismissFunction(fragment),
                activity = host,
                list = ArrayList(paths.map { it.path }),
                z = isCopyOperation
            )
        } else {
            val dirs = fragment.mediaAdapter?.getSelectedDirs() ?: return
            val pathList = dirs.map { it.directory } as ArrayList<Directory>
            if (pathList.isEmpty()) return

            // The current items are cached before the folder operation starts.
            PageDataCache.savePageData(fragment.currentItems())
            // Folders without media are dropped; the same completion as the file branch closes
            // the dialogs, leaves select mode and reloads.
            BottomActionHelper.runForNonEmptyFolders(
                filterType,
                host,
                pathList,
                FragmentDismissFunction(fragment),
                isCopyOperation
            )
        }
    }
}
