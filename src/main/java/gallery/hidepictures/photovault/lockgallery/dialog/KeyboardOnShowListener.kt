/*
 * One show listener serves two dialogs, and kind picks the field. Kind 0 casts owner to
 * CreateNewFolderWithSDDialogForDebug and uses its searchEditText. Any other kind casts owner to
 * DialogRenameStoryBinding and uses subtitleInput. In both cases the field gets focus, its text is
 * selected and the soft keyboard is requested.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

class KeyboardOnShowListener (

    val owner: Any?,

    val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {

        when (kind) {

            0 -> {

                // If the debug dialog's binding is still null, nothing happens. If owner has the
                // wrong type, the cast throws ClassCastException.
                val viewBinding = (owner as CreateNewFolderWithSDDialogForDebug).binding ?: return

                val emailInputField = viewBinding.searchEditText ?: return

                emailInputField.requestFocus()

                emailInputField.selectAll()

                val inputMethodManager = emailInputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                inputMethodManager.showSoftInput(emailInputField, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {

                // This branch has no null check. For any kind other than 0, owner must be a
                // non-null DialogRenameStoryBinding.
                val viewBinding = owner as DialogRenameStoryBinding

                val emailInputField = viewBinding.subtitleInput

                emailInputField.requestFocus()

                emailInputField.selectAll()

                val inputMethodManager = emailInputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // Focus, selection and the keyboard request all go to subtitleInput.
                inputMethodManager.showSoftInput(emailInputField, InputMethodManager.SHOW_IMPLICIT)

            }
        }

    }
}
