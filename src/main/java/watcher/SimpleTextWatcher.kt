package watcher

import android.text.Editable
import android.text.TextWatcher

/** A [TextWatcher] that hands the text to [onTextChanged] after each change. */
class SimpleTextWatcher(private val onTextChanged: (CharSequence?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        onTextChanged(s)
    }
}
