/*
 * Runs when the create-folder dialog appears: if the dialog has a binding, it focuses the search
 * field, selects all of its text and asks the input method to show the keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

class CreateFolderShowListener(val dialog: CreateNewFolderWithSDDialog) : DialogInterface.OnShowListener
{
    override fun onShow(di: DialogInterface?)
    {
        val binding = dialog.binding ?: return

        binding.searchEditText?.apply {
            requestFocus()
            selectAll()

            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT is only a request, so the system may still leave the keyboard hidden.
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
