package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogConfirmDeleteFolderBinding

/**
 * View binding factory for [ConfirmDeleteFolderDialog]; inflates the layout with the dialog's
 * layout inflater.
 */
internal class ConfirmDeleteFolderDialogViewBindingClosure2(
    private val dialog: ConfirmDeleteFolderDialog
) : () -> DialogConfirmDeleteFolderBinding {

    /**
     * Each call inflates a new binding with the dialog's layout inflater.
     */
    override operator fun invoke(): DialogConfirmDeleteFolderBinding =
        DialogConfirmDeleteFolderBinding.inflate(dialog.layoutInflater)
}
