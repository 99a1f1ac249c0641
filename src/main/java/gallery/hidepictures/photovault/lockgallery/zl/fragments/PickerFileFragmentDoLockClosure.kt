package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.backup.content.LockedItem
import gallery.hidepictures.photovault.lockgallery.backup.content.LockedMedium
import kotlinx.coroutines.CoroutineScope

internal class PickerFileFragmentDoLockClosure(
    private val fragment: PickerFileFragment,
    private val mediaFileInfoList: List<LockedMedium>,
    private val folderInfo: LockedItem,
    private val isFromVideoFileList: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The selection is applied only once the storage access check passes. On false nothing
        // happens here, and the request is left to the fragment's own flow.
        if (fragment.checkAndRequestSAFPermission(mediaFileInfoList)) {
            fragment.applySelection(mediaFileInfoList, folderInfo, isFromVideoFileList)
        }
    }
}
