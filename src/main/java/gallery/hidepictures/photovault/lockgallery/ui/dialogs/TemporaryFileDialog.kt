/*
 * A bottom dialog whose binding is produced by RadioInitializer with kind 14 on first access, from
 * either getViewBinding or onCreate. Its two click targets, the frame layout and the button, each
 * get a listener built with this dialog and a kind number.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Bundle
import app.actions.ClickDispatcher
import app.actions.DialogClickListener2
import app.dispatch.RadioInitializer
import gallery.hidepictures.photovault.lockgallery.databinding.DialogTemporaryFileBottomDialogBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

/**
 * Bottom dialog whose binding is inflated lazily on first access; its button runs [onSelect] and
 * closes the dialog.
 */
class TemporaryFileDialog(
    val activity: Activity,
    val onSelect: () -> Any?
) : BaseDialog2(activity) {

    val binding: DialogTemporaryFileBottomDialogBinding by lazy { RadioInitializer(this, 14).invoke() as DialogTemporaryFileBottomDialogBinding }

    override fun getViewBinding(): androidx.viewbinding.ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the lazy property once, so both listeners attach to that same binding.
        val binding = this.binding
        binding.frameLayout.setOnClickListener(ClickDispatcher(this, 8))
        binding.button.setOnClickListener(DialogClickListener2(this, 11))
    }
}
