/*
 * Suspend block that copies the selection into mediaParcels, leaves select mode and moves the
 * items into the given folder by its folderId.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import kotlinx.coroutines.CoroutineScope

internal class PrivateListFileFragmentMoveToNewFolderClosure1x3(
    private val fragment: PrivateListFileFragment,
    private val folderInfo: LockSnapshot
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isStateSafe()) return
        val list = fragment.mediaParcels
        list.clear()
        list.addAll(fragment.getSelectedMediaList())
        fragment.contentFragment?.exitSelectMode()
        // Reached only when isStateSafe passed; an unsafe state skips both the copy and the move.
        fragment.moveItemById(folderInfo.folderId)
    }
}
