/*
 * Supplies the properties view binding by inflating it from the dialog's mInflater each time it is
 * invoked.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding

internal class StoryPlayerPropertiesDialogViewBindingClosure2(
    private val dialog: StoryPlayerPropertiesDialog,
) : Function0<DialogPropertiesBinding> {
    override fun invoke(): DialogPropertiesBinding {
        return DialogPropertiesBinding.inflate(dialog.mInflater)
    }
}
