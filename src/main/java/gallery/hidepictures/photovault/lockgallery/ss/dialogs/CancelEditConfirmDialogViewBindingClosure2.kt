package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogCancelEditConfirmBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog

/**
 * View binding factory for [CancelEditConfirmDialog]; inflates the layout with the dialog's
 * layout inflater.
 */
internal class CancelEditConfirmDialogViewBindingClosure2(
    private val dialog: CancelEditConfirmDialog
) : () -> DialogCancelEditConfirmBinding {

    /**
     * Runs on each call, so every invocation inflates a fresh binding; callers that keep one
     * instance must cache the result themselves.
     */
    override operator fun invoke(): DialogCancelEditConfirmBinding =
        DialogCancelEditConfirmBinding.inflate(dialog.layoutInflater)
}
