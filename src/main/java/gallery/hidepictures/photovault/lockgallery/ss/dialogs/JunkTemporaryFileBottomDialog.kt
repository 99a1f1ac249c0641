/*
 * Shows a dialog with two actions: button closes it, while a tap on frameLayout calls onClose and
 * leaves it open, so onClose decides what follows. The caller must call show().
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogTemporaryFileBottomDialogBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog

class JunkTemporaryFileBottomDialog(
    val activity: Activity,
    val onClose: () -> Unit
) : BaseDialog(activity) {

    private val viewBinding by lazy { DialogTemporaryFileBottomDialogBinding.inflate(activity.layoutInflater) }


    override fun getBinding(): ViewBinding {
        return viewBinding
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding){
            button.setOnClickListener {
                dismiss()
            }
            // No dismiss here; onClose must close the dialog if that is wanted.
            frameLayout.setOnClickListener {
                onClose()
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
