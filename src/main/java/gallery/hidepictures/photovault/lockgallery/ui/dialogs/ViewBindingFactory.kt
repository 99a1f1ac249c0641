/*
 * A zero-argument function whose result depends on kind. Kind 0 starts folder creation for a
 * PickDirectoryDialog, 1 and 2 inflate the cancel-edit and delete bindings, and any other value
 * inflates the fingerprint setup binding.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCancelEditConfirmBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogInitFingerprintUnlockBinding

class ViewBindingFactory(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 launches createNewFolder on the activity's lifecycle scope (the
            // activity must be a LifecycleOwner) and returns Unit.
            0 -> {
                val owner = owner as PickDirectoryDialog
                (owner.activity as LifecycleOwner).lifecycleScope.launch { owner.createNewFolder() }
                Unit
            }
            // Each branch casts owner to the dialog type it expects, so a kind paired with the
            // wrong owner throws ClassCastException.
            1 -> ( owner as CancelEditConfirmDialog ).layoutInflater.let(DialogCancelEditConfirmBinding::inflate)
            2 -> (owner as DeleteConfirmDialog).layoutInflater.let(DialogDeleteBinding::inflate)
            else -> (owner as FingerprintInitDialog).layoutInflater.let(DialogInitFingerprintUnlockBinding::inflate)
        }
    }
}
