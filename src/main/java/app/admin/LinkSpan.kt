/*
 * Clickable span that runs a given action on tap and draws its text underlined in a fixed color.
 */
package app.admin

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val action: () -> Unit,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = color
    }
}
