/*
 * Suspend block that copies the fragment's current selection into its mediaParcels list, leaves
 * select mode, then opens the move screen for the open folder.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import kotlinx.coroutines.CoroutineScope

internal class PrivateListFileFragmentMoveClosure(
    private val fragment: PrivateListFileFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stops early when the fragment reports an unsafe state, leaving mediaParcels and select
        // mode untouched.
        if (!fragment.isStateSafe()) return
        val list = fragment.mediaParcels
        list.clear()
        list.addAll(fragment.getSelectedMediaList())
        fragment.contentFragment?.exitSelectMode()
        // Throws if lockSnapshot (the open folder) is null here.
        PrivateFolderActivity.showMoveFragment(fragment, fragment.lockSnapshot!!.folderId, isPickerMode = false, isMove = true)
    }
}
