/*
 * Shows a dialog for entering a new folder name, prefilled with folderName, and hands the user's
 * confirmation to CreateFolderClickListener together with the callback, the dialog and the
 * binding. A single Lazy binding is forced at once and shared with the text watcher, the show
 * listener and the click listener, so all of them work on the same inflated views. Editing the
 * name hides any visible error message. The light theme only recolors the close button and the
 * name text; the dialog style is chosen separately by the same flag.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showKeyboard
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showTitledDialog
import app.gallery.model.FolderItem
@Suppress("unused")
class LockCreateNewFolderDialog(val activity: FragmentActivity, val items: ArrayList<FolderItem>, folderName: String?,
                           lightTheme: Boolean, callback: (path: String) -> Unit) {

    init {
        val viewBindingLazy = lazy { DialogCreateNewFolderBinding.inflate(activity.layoutInflater) }
        // Reading value here inflates the binding immediately, so the Lazy passed on below already
        // holds this instance and never inflates a second layout.
        val viewBinding = viewBindingLazy.value
        viewBinding.folderName.setText(folderName)
        viewBinding.folderName.addTextChangedListener(FolderNameErrorWatcher(viewBindingLazy))

        // Light theme swaps the close button's background and sets white text on both the close
        // button and the name field.
        if (lightTheme) {
            viewBinding.dialogButtons.closeButton.setBackgroundResource(R.drawable.ripple_c807a89a4_c46)
            val color = activity.resources.getColor(R.color.white)
            viewBinding.dialogButtons.closeButton.setTextColor(color)
            viewBinding.folderName.setTextColor(color)
        }

        val style = if (lightTheme) R.style.MyLightAlertStyle2 else R.style.MyLightAlertStyle3
        val dialog = AlertDialog.Builder(activity, style).create()
        dialog.setOnShowListener(ScaleImageView(viewBindingLazy, 1))

        // The keyboard is requested in the block handed to showTitledDialog, so the name field
        // gets focus only after the dialog has been set up.
        showTitledDialog(activity, viewBinding.root, dialog, 2131886955, lightTheme = lightTheme) {
            dialog.showKeyboard(viewBinding.folderName)
        }

        viewBinding.dialogButtons.closeButton.setOnClickListener { dialog.dismiss() }
        viewBinding.dialogButtons.applyButton.setOnClickListener(CreateFolderClickListener(this, callback, dialog, viewBindingLazy))
    }

    /**
     * Clears a shown error as soon as the user edits the name; INVISIBLE rather than GONE keeps
     * the message's space in the layout so the dialog does not resize.
     */
    class FolderNameErrorWatcher(private val viewBindingLazy: Lazy<DialogCreateNewFolderBinding>) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (viewBindingLazy.value.errorMsg.visibility == View.VISIBLE) {
                viewBindingLazy.value.errorMsg.visibility = View.INVISIBLE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
}
