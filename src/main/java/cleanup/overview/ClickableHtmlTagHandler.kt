/*
 * Handles a custom "click" tag while Html parses markup, turning the tagged text into a tappable
 * link with an underline and a colour. The opening tag records the current output length as the
 * start. The closing tag records the end and applies all spans over that range. When tapped, the
 * clickable span hands its text to the listener.
 */
package cleanup.overview

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.dispatch4.MultiActionLambda
import gallery.hidepictures.photovault.lockgallery.R
import org.xml.sax.XMLReader

class ClickableHtmlTagHandler(
    private val context: Context,
    private val linkListener: MultiActionLambda
) : Html.TagHandler {

    private var linkStart = -1
    private var linkEnd = -1

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (tag.equals("click", true)) {
            if (opening) {
                // Returns without recording anything when output is null, so the earlier start
                // value is left in place.
                linkStart = output?.length ?: return
            } else {
                linkEnd = output?.length ?: return
                if (linkStart != -1 && linkEnd != -1) {
                    var start = linkStart
                    // Widens only the clickable range up to five characters to the left, so it
                    // also covers text just before the tag; a start of 12 becomes 7, while a start
                    // of 5 or less stays as is.
                    if (start > 5) {
                        start -= 5
                    }
                    // The listener later receives this widened text, not only the tagged words.
                    val indexStr = output.subSequence(start, linkEnd).toString()

                    output.setSpan(
                        ClickableUrlSpan(context, indexStr, linkListener),
                        start,
                        linkEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Underline and colour cover only the tagged text itself, not the widened
                    // prefix.
                    output.setSpan(UnderlineSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val foregroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.dn145170))
                    output.setSpan(foregroundSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }


    private class ClickableUrlSpan(
        private val context: Context,
        private val url: String,
        private val callback: MultiActionLambda
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Passes the captured text as the only argument to the listener.
            callback?.invoke(url)
        }

        /**
         * Left empty so the default link colour and underline of ClickableSpan are not drawn over
         * the spans set above.
         */
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
