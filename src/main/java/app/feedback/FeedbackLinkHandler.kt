package app.feedback

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import app.dispatch.DispatchingLambda
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.R
import org.xml.sax.XMLReader

/**
 * TagHandler for HTML whose content is link which need custom handle.
 * The text inside <click> tags becomes a clickable, underlined link.
 */

class FeedbackLinkHandler(
    private val context: Context,
    private val clickListener: DispatchingLambda,
) : Html.TagHandler {

    /**
     * Offsets into output, -1 until a tag is seen. Neither is reset after a link is built.
     */
    private var clickStart:Int = -1
    private var clickEnd:Int = -1

    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {
        if (tag.equals("click", ignoreCase = true)) {
            if (opening) {
                output?.let { clickStart = it.length }
            } else if (output != null) {
                clickEnd = output.length
                if (clickStart != -1 && clickEnd != -1) {
                    // the clickable text begins at the tag position
                    val end = clickEnd
                    // The URL handed to the listener is the tag text. Underline and colour cover
                    // the same text. With clickStart 12 and clickEnd 20, the click span and the
                    // underline are both 12..20.
                    val url = output.subSequence(clickStart, clickEnd).toString()
                    val color = ContextCompat.getColor(context, R.color.text_link_color)
                    output.setSpan(ClickableUrlSpan(context, url, clickListener), clickStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(UnderlineSpan(), clickStart, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(ForegroundColorSpan(color), clickStart, clickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    class ClickableUrlSpan(
        private val context: Context,
        private val url: String,
        private val clickCallback: DispatchingLambda?
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickCallback?.invoke(url)
        }

        /**
         * Left empty so ClickableSpan's default colour and underline are not drawn; the separate
         * spans above set the look.
         */
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
