/*
 * Runs when a storage access request returns. When access was granted, it creates the new folder
 * as a child document of its parent path.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getDocumentFile
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getFilenameFromPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getParentPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showErrorToast
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toast

/**
 * Creates the folder through the parent's document file once access has been granted.
 */
internal class CreateNewFolderDialogCreateFolderClosure(
    private val dialog: CreateNewFolderDialog,
    private val folderPath: String,
    private val alertDialog: AlertDialog
) : (Boolean, Uri?) -> Unit {
    /**
     * Nothing happens when result is false.
     */
    override fun invoke(result: Boolean, resultUri: Uri?) {
        if (result) {
            try {
                val documentFile = dialog.activity.getDocumentFile(folderPath.getParentPath())
                // A null document file and a failed createDirectory both end in the failure toast.
                // Only a created directory finishes the dialog, and it always reports showHidden
                // as true.
                if (documentFile?.createDirectory(folderPath.getFilenameFromPath()) != null) {
                    dialog.finishWithFolder(alertDialog, folderPath, true)
                } else {
                    dialog.activity.toast(R.string.create_folder_failed, 0, false, false, true)
                }
            } catch (e: SecurityException) {
                // Only SecurityException is caught here; other exceptions reach the caller.
                dialog.activity.showErrorToast(e)
            }
        }

    }
}
