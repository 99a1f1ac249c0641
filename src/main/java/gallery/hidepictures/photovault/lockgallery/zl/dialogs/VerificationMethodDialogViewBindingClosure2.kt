/*
 * Acts as a function object that inflates a DialogVerificationMethodBinding from the given
 * dialog's layoutInflater, returning a new binding on each call.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs
import app.dialogs.VerificationMethodDialog

import gallery.hidepictures.photovault.lockgallery.databinding.DialogVerificationMethodBinding

internal class VerificationMethodDialogViewBindingClosure2(private val dialog: VerificationMethodDialog) :
    () -> DialogVerificationMethodBinding {

    override fun invoke(): DialogVerificationMethodBinding {
        return DialogVerificationMethodBinding.inflate(dialog.layoutInflater)
    }
}
