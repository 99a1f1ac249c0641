package app.stats

import android.app.Dialog
import android.widget.EditText
import app.ui.DialogUtils

/** Keyboard handling of the dialogs with a text field. */
object GestureListener {
    /** Focuses [input] and opens the soft keyboard together with [dialog]. */
    @JvmStatic
    fun showKeyboard(dialog: Dialog, input: EditText) = DialogUtils.showKeyboard(dialog, input)

    /** Ties [input] to [dialog]: the field takes the focus and the keyboard opens with the dialog. */
    @JvmStatic
    fun bindEditText(dialog: Dialog, input: EditText) = DialogUtils.showKeyboard(dialog, input)
}
