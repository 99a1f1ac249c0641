@file:JvmName("ViewKt")

package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** Shows or hides views, and reads and focuses text fields. A hidden view gives up its space. */

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** True while the view is attached to a window. */
fun View.isAttached(): Boolean = isAttachedToWindow

/** Makes the view visible and fades it in from transparent over [duration] ms. */
fun View.fadeIn(duration: Long = 300L) {
    alpha = 0f
    beVisible()
    animate().alpha(1f).setDuration(duration).start()
}

/** The text shown in the view. */
fun TextView.textOf(): String = text.toString()

/** Shows [keyword] highlighted in [color] within [fullText]. */
fun TextView.highlightText(color: Int, fullText: String, keyword: String) {
    text = app.intent.PathUtils.highlight(color, fullText, keyword)
}

/** Opens the dialog with the keyboard up on [editText], once the field is laid out. */
fun AlertDialog.focusAndShowKeyboard(editText: EditText) {
    window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    editText.requestFocus()
    editText.post {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
