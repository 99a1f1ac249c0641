package app.intent

import android.widget.TextView

object ViewTextUtils {
    /** The field's text without leading and trailing spaces. */
    @JvmStatic
    fun getValue(view: TextView): String = view.text.toString().trim()
}
