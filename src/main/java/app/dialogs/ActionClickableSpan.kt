/*
 * Clickable span that runs the supplied action on tap and draws its text underlined in the given
 * color.
 */
package app.dialogs

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.dispatch.SwitchSupplier2

class ActionClickableSpan(
    private val action: SwitchSupplier2,
    private val color: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Defaults are applied first, then overridden.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = color
    }
}
