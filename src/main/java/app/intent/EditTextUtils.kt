package app.intent

import android.widget.EditText

object EditTextUtils {
    /** What the user typed, without leading and trailing spaces. */
    @JvmStatic
    fun getText(editText: EditText): String = editText.text.toString().trim()
}
