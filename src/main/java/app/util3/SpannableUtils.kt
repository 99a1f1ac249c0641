package app.util3

import android.text.SpannableString
import app.helpers.highlightBoldTags

object SpannableUtils {
    /** The HTML text with its <b>/<strong> parts drawn bold in [color]. */
    @JvmStatic
    fun highlightHtmlBold(color: Int, text: String): SpannableString = highlightBoldTags(color, text)
}
