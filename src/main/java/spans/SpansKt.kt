@file:JvmName("SpansKt")

package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** The text as a SpannableString, ready for spans to be set on it. */
fun String.toSpannableString(): SpannableString = SpannableString(this)

/** [fullText] with every occurrence of each of [matches] drawn in [color]. */
fun highlightMatches(color: Int, matches: List<String>, fullText: String): CharSequence {
    val spannable = SpannableString(fullText)
    for (match in matches) {
        if (match.isEmpty()) continue
        var start = fullText.indexOf(match)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + match.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = fullText.indexOf(match, start + match.length)
        }
    }
    return spannable
}
