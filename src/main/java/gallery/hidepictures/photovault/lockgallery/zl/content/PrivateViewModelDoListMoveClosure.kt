/*
 * Collects the selected items of one snapshot as media and hands them to
 * PrivateViewModel.moveAction, which moves them into folderID. The busy flag goes to the UI first.
 * Only the snapshot's own folder is passed as the source folder set. A null or empty mediaItems
 * list still lets the call go ahead.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateViewModel

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class PrivateViewModelDoListMoveClosure(
    private val uiStatusBlock: (Boolean) -> Unit,
    private val data: LockSnapshot?,
    private val folderID: Long,
    private val selectedMediaList: List<MediumParcel>,
    private val viewModel: PrivateViewModel,
    private val callBack: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        uiStatusBlock(true)
        val mediumList = arrayListOf<Medium>()

        // Only items coming from a different folder are moved
        if(data?.mediaItems != null && folderID != data.folderId){
            val newList = selectedMediaList.map {
                it.toMedium()
            }
            mediumList.addAll(newList)
        }

        // When data is null the source set is {-1L}. An empty mediumList is still passed, so
        // moveAction runs even when no item qualifies.
        PrivateViewModel.moveAction(viewModel, mediumList, folderID, hashSetOf(data?.folderId ?: -1L),callBack,uiStatusBlock)
    }
}
