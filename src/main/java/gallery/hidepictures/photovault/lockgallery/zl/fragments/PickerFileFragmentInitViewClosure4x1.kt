/*
 * Coroutine body that commits the picker selection once the storage-access check passes. It
 * records the set on the fragment, then applies it to the known folder snapshot, or, when there is
 * none, hands off to a folder chooser or a new-folder dialog.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import app.callbacks3.TaggedCallback
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import kotlinx.coroutines.CoroutineScope

internal class PickerFileFragmentInitViewClosure4x1(
    private val fragment: PickerFileFragment,
    private val selectedPathSet: Set<MediumParcel>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A failed check returns before any fragment state changes, so the selection flags and the
        // current tab stay as they were.
        if (!fragment.checkAndRequestSAFPermission(selectedPathSet.toMutableList())) return
        fragment.isSelectionActive = true
        fragment.selectedFiles = selectedPathSet
        fragment.folderInfo?.let {
            // The third argument, which the lock closure fills from isFromVideoFileList, gets the
            // inverse of isNewFolder here.
            fragment.applySelection(selectedPathSet.toMutableList(), it, !fragment.isNewFolder)
            fragment.clearSelection2()
        } ?: run {
            // With folders already in the vault (folderNum, from the host's arguments) the picker
            // list opens with -1L as the target. Otherwise the user is asked to name a new folder,
            // and callback tag 5 carries the selection onward.
            if (PickerFileFragment.folderNum > 0) {
                PrivateFolderActivity.showMoveFragment(
                    fragment,
                    -1L,
                    true,
                    false
                )
            } else {
                PrivateFolderManager.showRenameDialogSafely(
                    fragment.activity!!,
                    null,
                    R.string.create_new_folder,
                    false,
                    emptyList(),
                    TaggedCallback(5, fragment, selectedPathSet)
                )
            }
        }
        // Reached on every path past the permission check, so both branches return to the first
        // tab.
        fragment.currentTab = 0
    }
}
