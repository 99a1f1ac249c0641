/*
 * When the create-folder dialog appears, this puts focus on the folder-name field and selects its
 * text so typing replaces it. It then asks the input method to show the soft keyboard. Reading
 * lazyBinding.value builds the binding here if nothing has created it yet.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding

class FolderKeyboardOnShowListener (

    val lazyBinding: Lazy<DialogCreateNewFolderBinding>

) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {

        val editText = lazyBinding.value.folderNameInput

        editText.requestFocus()

        editText.selectAll()

        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.showSoftInput(lazyBinding.value.folderNameInput, InputMethodManager.SHOW_IMPLICIT)

    }
}
