package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.backup.content.LockedItem
import kotlinx.coroutines.CoroutineScope

internal class PrivateListFileFragmentMoveToNewFolderClosure1x3(
    private val fragment: PrivateListFileFragment,
    private val folderInfo: LockedItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns early when the fragment state is not safe, so no selection is copied and nothing
        // is shown.
        if (!fragment.isStateSafe()) return
        val list = fragment.selectedMedia
        list.clear()
        // Takes a snapshot of the selection before select mode is exited.
        list.addAll(fragment.getSelectedMediaList())
        fragment.contentFragment?.exitSelectMode()
        fragment.showFolder(folderInfo.folderId)
    }
}
