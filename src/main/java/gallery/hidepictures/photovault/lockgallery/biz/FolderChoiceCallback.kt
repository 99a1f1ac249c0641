/*
 * Answers the picker's create-folder request by opening CreateFolderDialog with a suggested name.
 * It also passes a kind-0 DispatchCallback, which adds the created folder to the same list and
 * adapter.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import adapter.ListAdapter
import gallery.hidepictures.photovault.lockgallery.dialog.CreateFolderDialog
import listener.CreateFolderListener
import model.ListEntry
import app.ui3.ImagePickerView

class FolderChoiceCallback(
    val name: String,
    val adapter: ListAdapter,
    val controller: PrivatePortController,
    val items: ArrayList<ListEntry>,
    val dialog: ImagePickerView,
) : CreateFolderListener {
    override fun onCreateFolder() {
        // At index 0 the name given at construction is suggested; any later selection falls back
        // to a fixed string resource.
        val newName = if (adapter.selectedIndex > 0) {
            controller.activity.getString(2131887090)
        } else {
            name
        }
        val activity = controller.activity
        CreateFolderDialog(activity, items, newName, false, DispatchCallback(items, adapter, controller, dialog, 0) as (String) -> Unit)
    }
}
