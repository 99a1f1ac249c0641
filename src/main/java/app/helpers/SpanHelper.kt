package app.helpers

import android.text.SpannableString

object SpanHelper {
    /** The text with its bold-tagged parts drawn bold in [color] (see [highlightBoldTags]). */
    @JvmStatic
    fun highlight(color: Int, text: String): SpannableString = highlightBoldTags(color, text)
}
