package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteFolderDialog
import gallery.hidepictures.photovault.lockgallery.databinding.DialogConfirmDeleteFolderBinding

/**
 * View binding factory for [ConfirmDeleteFolderDialog]; inflates the layout with the dialog's
 * layout inflater.
 */
internal class ConfirmDeleteFolderDialogViewBindingClosure2(
    private val dialog: DeleteFolderDialog
) : () -> DialogConfirmDeleteFolderBinding {

    /**
     * Each call inflates a new binding with the dialog's layout inflater.
     */
    override operator fun invoke(): DialogConfirmDeleteFolderBinding =
        DialogConfirmDeleteFolderBinding.inflate(dialog.layoutInflater)
}
