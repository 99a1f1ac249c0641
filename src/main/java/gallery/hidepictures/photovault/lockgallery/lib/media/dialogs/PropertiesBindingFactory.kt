/*
 * Produces a freshly inflated DialogPropertiesBinding from the dialog's inflater each time it is
 * invoked. Both kind branches inflate the same binding, so kind does not change the result.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding

class PropertiesBindingFactory(dialog: PropertiesDialog, val kind: Int) : () -> Any {
    val dialog: PropertiesDialog = dialog;
    override
    fun invoke(): Any {
        when(kind) {
            0 -> {
                val binding = DialogPropertiesBinding.inflate(dialog.mInflater);
                return binding
            }
            else -> {
                val binding = DialogPropertiesBinding.inflate(dialog.mInflater);
                return binding;
            }
        }
    }
}
