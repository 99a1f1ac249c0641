/*
 * When a dialog shows, focuses the name field chosen by kind, selects all its text and requests
 * the soft keyboard. Kind 0 uses the debug folder dialog's searchEditText, and any other kind uses
 * the rename binding's clearInput.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding

/**
 * Focuses the name field of the shown dialog and opens the soft keyboard.
 *
 * kind = 0: target is a CreateNewFolderWithSDDialogForDebug
 * otherwise: target is a DialogRenameItemBinding
 */
class KeyboardShowListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                (target as CreateNewFolderWithSDDialogForDebug).binding?.searchEditText?.apply {
                    requestFocus()
                    selectAll()
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> {
                val binding = target as DialogRenameItemBinding
                binding.clearInput.apply {
                    requestFocus()
                    selectAll()
                    // The service comes from the field's own context, and the keyboard is tied to
                    // clearInput, the view that just took focus.
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(binding.clearInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
