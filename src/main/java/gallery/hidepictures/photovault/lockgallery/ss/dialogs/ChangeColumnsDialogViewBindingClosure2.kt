package gallery.hidepictures.photovault.lockgallery.ss.dialogs
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog

import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeColumnsBinding

/**
 * View binding factory for [ChangeColumnsDialog]; inflates the layout with the dialog's layout
 * inflater.
 */
internal class ChangeColumnsDialogViewBindingClosure2(
    private val dialog: ChangeColumnsDialog
) : () -> DialogChangeColumnsBinding {

    /**
     * Inflates a new binding per call from the dialog's own inflater, so the dialog must already
     * be constructed when this runs.
     */
    override operator fun invoke(): DialogChangeColumnsBinding =
        DialogChangeColumnsBinding.inflate(dialog.layoutInflater)
}
