/*
 * Swaps a copy-progress dialog for the folder picker. It closes the progress dialog, logs the show
 * event with the lock source, shows the picker and binds a fresh ListAdapter over the folder
 * entries. It then installs the create-folder, confirm and dismiss listeners, which all share the
 * same list, adapter and controller. One BooleanRef links the confirm listener to the dismiss
 * listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import adapter.ListAdapter
import analytics.LockTracker
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import kotlin.jvm.internal.Ref
import model.ListEntry
import app.ui3.ImagePickerView

class FolderLockDialogRunnable(
    val progressDialog: CopyProgressDialog,
    val source: FilesLockSource,
    val lockDialog: ImagePickerView,
    val controller: PrivatePortController,
    val folderEntries: ArrayList<ListEntry>,
    val targetName: String,
    val files: ArrayList<String>,
    val onLocked: (Boolean) -> Unit,
) : Runnable {
    override fun run() {
        // Starts false. If it is still false when the picker is dismissed,
        // SelectionDismissListener resets the controller's lock state.
        val confirmed = Ref.BooleanRef()
        progressDialog.close()
        LockTracker.logEvent("files_lock_folder_show", source)
        lockDialog.show()
        val innerController = controller
        val innerEntries = folderEntries
        val adapter = ListAdapter(innerController.activity, innerEntries, false)
        lockDialog.bindAdapter(adapter)
        innerEntries.size
        lockDialog.refreshViews()
        lockDialog.createFolderListener =
            FolderChoiceCallback(targetName, adapter, innerController, innerEntries, lockDialog)
        lockDialog.confirmListener =
            LockConfirmListener(
                confirmed,
                lockDialog,
                innerEntries,
                adapter,
                innerController,
                files,
                source,
                onLocked
            )
        lockDialog.setOnDismissListener(
            SelectionDismissListener(innerController, innerEntries, adapter, confirmed)
        )
    }
}
