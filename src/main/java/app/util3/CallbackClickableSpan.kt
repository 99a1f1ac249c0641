package app.util3

import android.text.style.ClickableSpan
import android.view.View

/** A [ClickableSpan] that forwards its click to a Kotlin lambda. */
class CallbackClickableSpan(val callback: () -> Unit) : ClickableSpan() {
    /**
     * Exceptions from the callback are printed and swallowed so a click never crashes the widget.
     */
    override fun onClick(widget: View) {
        try {
            callback()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
