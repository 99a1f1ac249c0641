/*
 * Reads cursor columns with fallbacks and builds SpannableStrings that color keywords or the text
 * inside bold and underline tags. The cursor readers wrap the column lookup in runCatching, so a
 * failed lookup or read gives 0, 0L or an empty string. The tag highlighters decode the HTML with
 * HtmlCompat.fromHtml, search the raw text for tags, and map each match back to an offset in the
 * decoded text before setting spans. The object at the end only forwards to these top-level
 * functions.
 */
package app.helpers

import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import java.util.regex.Pattern
import androidx.core.text.HtmlCompat

fun Cursor.getIntOrDefault(columnName: String): Int {
    return runCatching {
        getInt(getColumnIndex(columnName))
    }.getOrDefault(0)
}

fun Cursor.getLongOrDefault(columnName: String): Long {
    return runCatching {
        getLong(getColumnIndex(columnName))
    }.getOrDefault(0L)
}

fun Cursor.getStringOrDefault(columnName: String): String {
    return runCatching {
        getString(getColumnIndex(columnName))
    }.getOrDefault("")
}

/**
 * Only the first case-insensitive occurrence of each keyword gets color and bold, and later
 * occurrences stay plain. Offsets come straight from original because the spannable holds the same
 * text. Example: keyword "cat" in "Black Cat cat" marks indices 6 to 9.
 */
fun highlightKeywords(color : Int, keywords: List<String>, original: String): SpannableString {
    val spannable = SpannableString(original)
    for (keyword in keywords) {
        val startIndex = original.indexOf(keyword, ignoreCase = true)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}

/**
 * Colors and underlines one range only: the first match of the first pattern, in list order, whose
 * mapped range fits the decoded text. The entity-escaped underline form is tried first, then the
 * literal one, then the two bold-only forms.
 */
fun highlightBoldUnderline(color: Int, htmlText: String): SpannableString {
    // decoded is both the spannable's text and the upper bound for the mapped offsets.
    val decoded = HtmlCompat.fromHtml(htmlText, 0).toString()
    val spannable = SpannableString(decoded)
    val patterns = listOf(
        Pattern.compile("&#60;b&#62;&#60;u&#62;(.*?)&#60;/u&#62;&#60;/b&#62;", Pattern.CASE_INSENSITIVE),
        Pattern.compile("<b><u>(.*?)</u></b>", Pattern.CASE_INSENSITIVE),
        Pattern.compile("&#60;b&#62;(.*?)&#60;/b&#62;", Pattern.CASE_INSENSITIVE),
        Pattern.compile("<b>(.*?)</b>", Pattern.CASE_INSENSITIVE)
    )
    for (pattern in patterns) {
        // fromHtml drops literal tags and turns escaped ones into visible text, so matches are
        // found in the raw string and then mapped.
        val matcher = pattern.matcher(htmlText)
        if (matcher.find()) {
            val textContent = matcher.group(1)
            val matchStart = matcher.start(1)
            val before = htmlText.substring(0, matchStart)
            val beforeDecoded = HtmlCompat.fromHtml(before, 0).toString()
            // Shifts the raw offset by how much HtmlCompat.fromHtml shortened the prefix. Example: a prefix of
            // 10 chars that comes back as 4 moves start 10 to 4.
            val decodedStart = matchStart - (before.length - beforeDecoded.length)
            // This assumes the inner text keeps its length through HtmlCompat.fromHtml.
            val decodedEnd = decodedStart + textContent.length

            // An empty or out-of-range mapped range, as from "<b><u></u></b>", is skipped and the
            // loop moves on to the next pattern.
            if (decodedStart >= 0 && decodedEnd <= decoded.length && decodedStart < decodedEnd) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    decodedStart,
                    decodedEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    UnderlineSpan(),
                    decodedStart,
                    decodedEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Stops after the first range that gets spans.
                break
            }
        }
    }

    return spannable
}

/**
 * Marks every match of each pattern. The start is the decoded length of the text before the inner
 * text.
 */
fun highlightBoldTags(color: Int,text: String): SpannableString {
    val decodedText = HtmlCompat.fromHtml(text, 0).toString()
    val spannable = SpannableString(decodedText)

    val htmlPatterns = listOf(
        Pattern.compile("&#60;b&#62;(.*?)&#60;/b&#62;", Pattern.CASE_INSENSITIVE),
        Pattern.compile("<b>(.*?)</b>", Pattern.CASE_INSENSITIVE),
        Pattern.compile("&#60;strong&#62;(.*?)&#60;/strong&#62;", Pattern.CASE_INSENSITIVE),
        Pattern.compile("<strong>(.*?)</strong>", Pattern.CASE_INSENSITIVE)
    )

    for (pattern in htmlPatterns) {
        val matcher = pattern.matcher(text) // 使用原始 text 匹配

        while (matcher.find()) {
            val innerText = matcher.group(1)

            // 计算在解码后文本中的位置
            val startInDecoded = HtmlCompat.fromHtml(text.substring(0, matcher.start(1)), 0).toString().length
            // Example: for "a<b>xy</b>" the prefix "a<b>" decodes to "a", so the range runs from 1
            // to 3 and covers "xy".
            val endInDecoded = startInDecoded + innerText.length

            // Ranges past the end of decodedText are skipped, because setSpan would throw on them.
            if (startInDecoded >= 0 && endInDecoded <= decodedText.length) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startInDecoded,
                    endInDecoded,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startInDecoded,
                    endInDecoded,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return spannable
}

/**
 * Shorthand for highlightBoldTags with one fixed color parsed from a hex string.
 */
fun highlightBlueBold(s : String) : SpannableString {
    return highlightBoldTags(Color.parseColor("#226AF8"),s)
}

/** The cursor and span helpers above, for callers that reach them through one holder. */
object CursorSpanUtils {
    /**
     * Each cursor reader passes the cursor as the receiver of the matching extension function.
     */
    @JvmStatic
    fun getIntOrDefault(cursor: Cursor, columnName: String): Int = cursor.getIntOrDefault(columnName)

    @JvmStatic
    fun getLongOrDefault(cursor: Cursor, columnName: String): Long = cursor.getLongOrDefault(columnName)

    @JvmStatic
    fun getStringOrDefault(cursor: Cursor, columnName: String): String =
        cursor.getStringOrDefault(columnName)

    /**
     * The full package name is needed because the bare name would resolve to this member and call
     * itself.
     */
    @JvmStatic
    fun highlightBoldTags(color: Int, text: String): SpannableString =
        app.helpers.highlightBoldTags(color, text)

    /** The text with its bold-tagged parts drawn bold in [color]. */
    @JvmStatic
    fun colored(color: Int, text: String): SpannableString = app.helpers.highlightBoldTags(color, text)
}
