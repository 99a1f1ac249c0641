/*
 * Gathers the media of every snapshot whose folder is selected and is not the target folder. It
 * passes them, with the whole selected set, to PrivateViewModel.moveAction. The busy flag goes to
 * the UI before collecting starts, so the UI shows it even if no media are found.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateViewModel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class PrivateViewModelDoMoveClosure(
    private val uiStatusBlock: (Boolean) -> Unit,
    private val data: List<LockSnapshot>?,
    private val viewModel: PrivateViewModel,
    private val folderID: Long,
    private val selectedPathSet: HashSet<Long>,
    private val callBack: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uiStatusBlock(true)
        val mediumList = arrayListOf<Medium>()

        // A null data list, or snapshots with null mediaItems, add nothing. For example, with
        // selected {3, 5} and target 5, only folder 3's items are collected.
        data?.forEach { lockedItem ->
            if (lockedItem.folderId != folderID) {
                if (selectedPathSet.contains(lockedItem.folderId)) {
                    val newList = lockedItem.mediaItems?.map {
                        it.toMedium()
                    }
                    if (newList != null) {
                        mediumList.addAll(newList)
                    }
                }
            }
        }
        PrivateViewModel.moveAction(viewModel, mediumList, folderID, selectedPathSet,callBack,uiStatusBlock)
    }
}
