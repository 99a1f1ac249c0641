/*
 * Provides two helpers for the soft keyboard: one focuses an EditText, asks for the keyboard and
 * posts a delayed follow-up task, and the other hides the keyboard from an Activity.
 */
package app.settings

import app.dispatch7.ActionRunnable
import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import app.dispatch6.MiscTaskRunnable

fun focusAndShowKeyboard(editText: EditText) {
    // Focusability is set before requestFocus because a view that cannot take focus ignores the
    // request.
    editText.setFocusable(true)
    editText.setFocusableInTouchMode(true)
    editText.requestFocus()

    val controller = ViewCompat.getWindowInsetsController(editText)
    // With a controller whose bar behavior is non-zero, the keyboard is shown directly and the
    // follow-up runs after 150 ms. Otherwise only a follow-up is posted, after 300 ms.
    if (controller != null && controller.systemBarsBehavior != 0) {
        // 8: IME insets type
        ViewCompat.getWindowInsetsController(editText)?.show(8)

        editText.postDelayed(MiscTaskRunnable(editText, 24), 150)
    } else {
        editText.postDelayed(ActionRunnable(editText, 15), 300)
    }
}

/**
 * Activity 隐藏键盘
 */
 fun Activity.hideKeyboard() {
    // With a focused view, its window token is used, and HIDE_NOT_ALWAYS keeps a keyboard the user
    // opened explicitly. With no focus, it falls back to the decor view's insets controller.
    currentFocus?.let { view ->
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } ?: run {
        // 8: IME insets type
        ViewCompat.getWindowInsetsController(window.decorView)
            ?.hide(8)
    }
}
