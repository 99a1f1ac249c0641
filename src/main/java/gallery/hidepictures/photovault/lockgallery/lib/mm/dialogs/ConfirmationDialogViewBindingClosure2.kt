/*
 * Supplies a confirmation dialog's message binding on demand. Each call inflates a new
 * DialogMessageBinding with the dialog's own layout inflater.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding

/**
 * Inflates the view binding of a confirmation dialog.
 */
internal class ConfirmationDialogViewBindingClosure2(private val dialog: ConfirmationDialog) : () -> DialogMessageBinding {

    override fun invoke(): DialogMessageBinding {
        return DialogMessageBinding.inflate(dialog.layoutInflater)
    }

}
