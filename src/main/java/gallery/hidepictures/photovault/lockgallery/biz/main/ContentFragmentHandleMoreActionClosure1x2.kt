/*
 * Shows properties for whatever the fragment has selected, run as a suspend lambda on a coroutine
 * scope. When isAllSelected returns false, the selection is read as folders, and their directories
 * go to showFolderProperties along with whether the page is Page.VIDEO. Otherwise the selected
 * files' media go to showMediaProperties with the adapter's selectable count. Either branch
 * returns silently if the adapter or its selection is null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentHandleMoreActionClosure1x2(
    private val fragment: ContentFragment,
    private val host: BaseSimpleActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Takes a continuation only to match the lambda-class constructor shape and drops it.
     */
    constructor(fragment: ContentFragment, host: BaseSimpleActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment, host)

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAllSelected()) {
            val it = fragment.mediaAdapter ?: return
            val dirs = it.getSelectedDirs() ?: return
            val paths = dirs.map { it.directory }
            BottomActionHelper.showFolderProperties(host, ArrayList(paths), fragment.page is Page.VIDEO)
        } else {
            val it = fragment.mediaAdapter ?: return
            val files = it.getSelectedFiles() ?: return
            val paths = files.map { it.media }
            BottomActionHelper.showMediaProperties(host, paths, fragment.mediaAdapter?.selectableCount ?: 0)
        }
    }
}
