@file:JvmName("ViewUtilsKt")

package viewutils

import android.view.View
import keyboard.showKeyboard as focusAndShowSoftKeyboard

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Focuses the view and shows the soft keyboard for it (see [keyboard.showKeyboard]). */
fun View.showKeyboard() = focusAndShowSoftKeyboard()
