package app.ui

import android.app.Dialog
import android.view.WindowManager
import android.widget.EditText

object DialogUtils {
    /**
     * Puts the cursor in [input] (at the end of its text) and opens the soft keyboard with the
     * dialog.
     */
    @JvmStatic
    fun showKeyboard(dialog: Dialog, input: EditText) {
        input.requestFocus()
        input.setSelection(input.text?.length ?: 0)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
