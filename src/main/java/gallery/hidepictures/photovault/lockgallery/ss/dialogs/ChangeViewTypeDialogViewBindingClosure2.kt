package gallery.hidepictures.photovault.lockgallery.ss.dialogs
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog

import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeViewTypeBinding

/**
 * View binding factory for [ChangeViewTypeDialog]; inflates the layout with the dialog's layout
 * inflater.
 */
internal class ChangeViewTypeDialogViewBindingClosure2(
    private val dialog: ChangeViewTypeDialog
) : () -> DialogChangeViewTypeBinding {

    /**
     * A fresh binding is inflated on every call; nothing here caches it.
     */
    override operator fun invoke(): DialogChangeViewTypeBinding =
        DialogChangeViewTypeBinding.inflate(dialog.layoutInflater)
}
