/*
 * Supplies the delete progress dialog's binding on demand. Each call inflates a new
 * DialogDeleteProgressBinding through the given ProgressDialog's layout inflater.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog

/**
 * Inflates the view binding of the delete progress dialog.
 */

internal class DeleteProgressDialogViewBindingClosure2(private val controller: ProgressDialog) : () -> DialogDeleteProgressBinding {

    override fun invoke(): DialogDeleteProgressBinding {
        return DialogDeleteProgressBinding.inflate(controller.layoutInflater)
    }

}
