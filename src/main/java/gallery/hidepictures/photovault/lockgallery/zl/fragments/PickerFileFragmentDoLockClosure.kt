/*
 * Coroutine body that applies the chosen media to the target folder snapshot, but only after the
 * fragment's storage-access permission check passes for those items.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import kotlinx.coroutines.CoroutineScope

internal class PickerFileFragmentDoLockClosure(
    private val fragment: PickerFileFragment,
    private val mediaFileInfoList: List<MediumParcel>,
    private val folderInfo: LockSnapshot,
    private val isFromVideoFileList: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the check returns false, invoke ends without applying anything.
        if (fragment.checkAndRequestSAFPermission(mediaFileInfoList)) {
            fragment.applySelection(mediaFileInfoList, folderInfo, isFromVideoFileList)
        }
    }
}
