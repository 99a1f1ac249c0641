/*
 * On picker dismissal, records the selected entry's name as the controller's lastPath. It also
 * resets the shared lock state unless confirmed was set.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import adapter.ListAdapter
import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import model.ListEntry

class SelectionDismissListener(
    val controller: PrivatePortController,
    val items: ArrayList<ListEntry>,
    val adapter: ListAdapter,
    val confirmed: Ref.BooleanRef,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // selectedIndex must be a valid index into items, or dismissal throws.
        controller.lastPath = items[adapter.selectedIndex].name
        if (!confirmed.element) {
            PrivatePortController.lockState.reset()
        }
    }
}
