/*
 * Adapts a lambda to TextWatcher, handing it the whole text after each change.
 */
package ui.helpers

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener(private val listener: (text: String) -> Unit) : TextWatcher {
    override fun afterTextChanged(e: Editable?) {
        // A null Editable reaches the listener as the string "null".
        listener(e.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
