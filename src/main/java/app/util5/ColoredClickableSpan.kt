/*
 * Shows a span of text in the given color with no underline, and does nothing when the span is
 * clicked.
 */
package app.util5

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.tasks2.TaskHost

internal class ColoredClickableSpan(ctx: TaskHost, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {}
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = color
    }
}
