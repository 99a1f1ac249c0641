/*
 * Lazy-initializer function that inflates a DialogPropertiesBinding with the dialog's mInflater.
 * Both values of kind produce the same inflation.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding

class PropertiesBindingProvider(
    val dialog: PropertiesDialog,
    val kind: Int
) : () -> Any {

    @Override
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                DialogPropertiesBinding.inflate(dialog.mInflater)
            }
            else -> {
                DialogPropertiesBinding.inflate(dialog.mInflater)
            }
        }
    }
}
