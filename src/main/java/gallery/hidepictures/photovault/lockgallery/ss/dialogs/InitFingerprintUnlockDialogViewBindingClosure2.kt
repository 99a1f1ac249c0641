package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintUnlockDialog
import gallery.hidepictures.photovault.lockgallery.databinding.DialogInitFingerprintUnlockBinding

/**
 * View binding factory for [InitFingerprintUnlockDialog]; inflates the layout with the dialog's
 * layout inflater.
 */
internal class InitFingerprintUnlockDialogViewBindingClosure2(
    private val dialog: FingerprintUnlockDialog
) : () -> DialogInitFingerprintUnlockBinding {

    /**
     * Inflates a new binding each call from the dialog's inflater.
     */
    override operator fun invoke(): DialogInitFingerprintUnlockBinding =
        DialogInitFingerprintUnlockBinding.inflate(dialog.layoutInflater)
}
