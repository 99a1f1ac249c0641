/*
 * Opens the editor for the first selected file in the fragment's adapter, then leaves select mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CoroutineScope

class ContentFragmentHandleEditActionClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first selected file is edited. With no adapter, no selection or no
        // BaseSimpleActivity, nothing happens and select mode stays on.
        val selectedFile = fragment.mediaAdapter?.getSelectedFiles()?.firstOrNull() ?: return
        val activity = fragment.activity as? BaseSimpleActivity ?: return
        BottomActionHelper.editFile(activity, selectedFile.media, PageType.FILE_SELECT)
        // Select mode ends only after the edit call returns.
        fragment.exitSelectMode()
    }
}
