package app.promo

import android.os.Build
import android.text.Html
import android.text.Spanned

/** Turns the HTML of a promo or prompt text into styled text, with the compact mode from Android N on. */
object HtmlDecoder {
    @JvmStatic
    fun fromHtml(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
}
