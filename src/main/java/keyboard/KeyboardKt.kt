@file:JvmName("KeyboardKt")

package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the view and asks for the soft keyboard. The request is posted, so a view that is
 * only being attached (a dialog's field) gets its window first.
 */
fun View.showKeyboard() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Focuses [editText], puts the cursor at the end of its text and shows the soft keyboard. */
fun focusAndShowKeyboard(editText: EditText) {
    editText.requestFocus()
    editText.setSelection(editText.text?.length ?: 0)
    editText.showKeyboard()
}

/** Hides the soft keyboard of the screen's focused view (of its window when none has focus). */
fun Activity.hideSoftKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
