/*
 * A clickable text span that runs its action on tap and prints, rather than rethrows, any
 * Exception.
 */
package app.helpers

import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            action.invoke()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
