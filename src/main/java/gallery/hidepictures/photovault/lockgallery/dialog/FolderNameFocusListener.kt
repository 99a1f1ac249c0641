/*
 * When the create-folder dialog appears, focuses its name field and selects the whole text so
 * typing replaces it. It then asks the input method to show the keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding

class FolderNameFocusListener(private val binding: Lazy<Any>) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (binding.value as DialogCreateNewFolderBinding).folderNameInput.requestFocus()
        (binding.value as DialogCreateNewFolderBinding).folderNameInput.selectAll()
        val imm = (binding.value as DialogCreateNewFolderBinding).folderNameInput.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(
            (binding.value as DialogCreateNewFolderBinding).folderNameInput,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
