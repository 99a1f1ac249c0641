/*
 * Ignores the before and during callbacks and passes the finished text to the callback after each
 * change.
 */
package app.util5

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null".
        val obj = s.toString()
        callback.invoke(obj)
    }
}
