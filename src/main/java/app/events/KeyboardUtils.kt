/*
 * Extension helpers that hide the soft keyboard from an activity and show it for an EditText.
 * Hiding uses the focused view's window token and falls back to the decor view's insets
 * controller; showing focuses the field and then posts a delayed runnable.
 */
package app.events

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun Activity.hideKeyboard() {
    val view = this@hideKeyboard.getCurrentFocus()
    if (view != null) {
        val systemService = this@hideKeyboard.getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(view.getWindowToken(), 2)
        return
    }
    val decorView = this@hideKeyboard.window.decorView
    ViewCompat.getWindowInsetsController(decorView)?.hide(WindowInsetsCompat.Type.ime())
}

fun EditText.showKeyboard() {
    val editText = this@showKeyboard
    // Focusability is set first because requestFocus fails on a view that cannot take focus.
    editText.setFocusable(true)
    editText.setFocusableInTouchMode(true)
    editText.requestFocus()
    // With a nonzero systemBarsBehavior the keyboard is shown directly and checked again after 150
    // ms; otherwise an InputMethodManager request is posted after 300 ms.
    if (ViewCompat.getWindowInsetsController(editText)?.let { it.systemBarsBehavior != 0 } == true) {
        ViewCompat.getWindowInsetsController(editText)?.show(WindowInsetsCompat.Type.ime())
        editText.postDelayed(HideImeRunnable(editText, 0), 150L)
    } else {
        editText.postDelayed(ShowImeRunnable(editText, 0), 300L)
    }
}
