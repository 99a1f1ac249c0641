/*
 * Bottom-sheet style dialog built on BaseDialog. It supplies its lazily inflated layout through
 * contentBinding, and in onCreate it makes both the button and the surrounding frame layout
 * dismiss it.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding

import gallery.hidepictures.photovault.lockgallery.databinding.DialogTemporaryFileBottomDialogBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog

class TemporaryFileBottomDialog(
    val activity: Activity,
    callback: () -> Unit
) : BaseDialog(activity) {

    /**
     * Because the binding is lazy, contentBinding and onCreate both get the same inflated
     * instance, whichever of them asks first.
     */
    val binding by lazy { DialogTemporaryFileBottomDialogBinding.inflate(layoutInflater) }

    override fun contentBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.button.setOnClickListener {
            dismiss()
        }

        binding.frameLayout.setOnClickListener {
            dismiss()
        }
    }
}
