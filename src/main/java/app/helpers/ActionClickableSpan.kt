package app.helpers

import android.text.style.ClickableSpan
import android.view.View
import app.admin.D_2

class ActionClickableSpan(val action: D_2) : ClickableSpan() {
    /**
     * Exceptions from the action are printed and swallowed, so a click never propagates them to
     * the view.
     */
    override fun onClick(widget: View) {
        try {
            action.invoke()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
