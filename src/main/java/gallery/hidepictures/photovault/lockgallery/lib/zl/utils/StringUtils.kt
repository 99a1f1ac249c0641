package gallery.hidepictures.photovault.lockgallery.lib.zl.utils

import androidx.core.text.HtmlCompat

/** Text helpers of the vault screens. */
object StringUtils {

    /**
     * A resource text with its HTML markup (bold, line breaks) applied, for a TextView; plain text
     * comes back unchanged.
     */
    // GUESS: only the recovery hub's tip (R.string.password_recovery_tip) goes through it; what
    // the first version did to the text is not known, the markup is the one thing a TextView can't show.
    @JvmStatic
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
