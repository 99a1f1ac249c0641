/*
 * Sets text on a TextView with one substring colored, or underlines all of a TextView's text.
 */
package app.util5

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextViewUtils {

    fun highlightText(textView: TextView, color: Int, template: String, substring: String) {
        val text = String.format(template, substring)
        // indexOf finds the first occurrence, so if the template text already contains substring
        // earlier, that earlier copy gets the color.
        val index = text.indexOf(substring)
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(ForegroundColorSpan(color), index, index + substring.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = spannable
    }

    fun setUnderline(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
