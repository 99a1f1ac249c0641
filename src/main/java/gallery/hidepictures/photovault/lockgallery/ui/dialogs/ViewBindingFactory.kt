package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCancelEditConfirmBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogInitFingerprintUnlockBinding

/**
 * Each kind selects a different action for a differently typed owner; a wrong owner type throws
 * ClassCastException at the cast.
 */
class ViewBindingFactory(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 runs createNewFolder through C9.a_2.x on the activity's lifecycle scope (the
            // activity must be a LifecycleOwner) and returns Unit.
            0 -> {
                val owner = owner as PickDirectoryDialog
                C9.a_2.x(
                    (owner.activity as LifecycleOwner).lifecycleScope,
                    null,
                    null,
                    { owner.createNewFolder() },
                    3
                )
                Unit
            }
            1 -> ( owner as CancelEditConfirmDialog ).layoutInflater.let(DialogCancelEditConfirmBinding::inflate)
            2 -> (owner as DeleteConfirmDialog).layoutInflater.let(DialogDeleteBinding::inflate)
            else -> (owner as FingerprintInitDialog).layoutInflater.let(DialogInitFingerprintUnlockBinding::inflate)
        }
    }
}
