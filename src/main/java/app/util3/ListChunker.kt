package app.util3

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.promo.HtmlDecoder
import java.util.regex.Pattern

object ListChunker {

    /**
     * Number of chunks is size / partitionCount rounded up. Example: 250 items, count 100 gives 3
     * chunks. Lists no larger than the count form one chunk; a count of 0 throws
     * ArithmeticException when the list is non-empty.
     */
    fun <T> partitionByCount(partitionCount: Int, source: List<T>) : ArrayList<List<T>> {
        val partitions = if (source.size > partitionCount) {
            if (source.size % partitionCount == 0)
                (source.size / partitionCount)
            else
                (source.size / partitionCount +1)
        } else 1
        return partitionInto(partitions, source)
    }

    /**
     * Same as partitionByCount with a count of 100.
     */
    fun <T> partitionInHundreds(source: List<T>) : ArrayList<List<T>> {
        val partitions = if (source.size > 100) {
            if (source.size % 100 == 0)
                (source.size / 100)
            else
                (source.size / 100 +1)
        } else 1
        return partitionInto(partitions, source)
    }

    /**
     * Splits into exactly partitionCount views of nearly equal size; the first size %
     * partitionCount chunks get one extra item. Example: 10 items into 3 gives sizes 4, 3, 3.
     * Returned lists are subList views backed by source. A count of 0 throws when source is
     * non-empty; a count above the size yields empty chunks after the first ones.
     */
    fun <T> partitionInto(partitionCount: Int, source: List<T>) : ArrayList<List<T>> {
        if(source.isEmpty()){
            return ArrayList()
        }
        val mainList = ArrayList<List<T>>()
        var residualCount = source.size % partitionCount
        val splitSize = source.size / partitionCount
        // Number of extra items handed out so far; every later start index shifts by it.
        var delicit = 0
        for (index in 0 until partitionCount){
            val list = if (residualCount > 0){
                //adding and delicit is required to reduce from source list if there are any residual
                var fromIndex = (index+ 1) * splitSize + delicit + 1
                if(fromIndex > source.size){
                    fromIndex = source.size
                }
                val subList = source.subList(splitSize * index + delicit, fromIndex)
                residualCount -=1
                delicit += 1
                subList
            }else{
                // subList second param should not exceed source size
                var fromIndex = (index+ 1) * splitSize  + delicit
                if(fromIndex > source.size){
                    fromIndex = source.size
                }
                source.subList(splitSize * index +delicit, fromIndex)
            }
            mainList.add(list)
        }
        return mainList
    }

    /**
     * Highlight keywords in a string with color and bold styling
     * @param color The color to apply to keywords
     * @param keywords List of keywords to highlight (case-insensitive, first occurrence only)
     * @param text The text to search for keywords
     * @return SpannableString with highlighted keywords
     */
    fun highlightKeywords(color: Int, keywords: List<String>, text: String): SpannableString {
        val spannable = SpannableString(text)
        
        for (keyword in keywords) {
            // Only the first case-insensitive occurrence of each keyword is styled; an empty
            // keyword matches at 0 and adds an empty span.
            val startIndex = text.indexOf(keyword, ignoreCase = true)
            if (startIndex != -1) {
                val endIndex = startIndex + keyword.length
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        
        return spannable
    }

    /**
     * Highlight the first bold+underline content (escaped or plain tags), or failing that the first
     * bold content, with color and underline styling
     * @param color The color to apply to the highlighted content
     * @param htmlText The text containing the HTML formatting
     * @return SpannableString with highlighted content and HTML tags removed from display
     */
    fun highlightHtmlBoldUnderline(color: Int, htmlText: String): SpannableString {
        // First, decode HTML to get clean text for display
        val decodedText = HtmlDecoder.fromHtml(htmlText).toString()
        val spannable = SpannableString(decodedText)
        
        // Escaped and plain bold+underline tags, then escaped and plain bold tags
        val patterns = listOf(
            Pattern.compile("&#60;b&#62;&#60;u&#62;(.*?)&#60;/u&#62;&#60;/b&#62;", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<b><u>(.*?)</u></b>", Pattern.CASE_INSENSITIVE),
            Pattern.compile("&#60;b&#62;(.*?)&#60;/b&#62;", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<b>(.*?)</b>", Pattern.CASE_INSENSITIVE)
        )
        
        for (pattern in patterns) {
            // Matching runs on the raw text, so indices must be mapped into the decoded text
            // before setting spans.
            val matcher = pattern.matcher(htmlText) // Use original text for matching
            if (matcher.find()) {
                val boldUnderlineContent = matcher.group(1)
                val originalIndex = matcher.start()
                
                // Calculate position in the decoded text
                val prefixText = htmlText.substring(0, originalIndex)
                val decodedPrefix = HtmlDecoder.fromHtml(prefixText).toString()
                // Shifts the match start by how many characters decoding removed from the prefix.
                // Example: prefix "a&amp;" (6) decodes to "a&" (2), so index 6 becomes 2.
                val adjustedIndex = originalIndex - (prefixText.length - decodedPrefix.length)
                // Assumes the captured content keeps its length after decoding; content with
                // entities or nested tags gives a wrong end.
                val endIndex = adjustedIndex + boldUnderlineContent.length
                
                // Only apply when the range lies within the decoded text; otherwise try the next pattern
                if (adjustedIndex >= 0 && endIndex <= decodedText.length && adjustedIndex < endIndex) {
                    // Apply color and underline only to the matched content
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        adjustedIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        UnderlineSpan(),
                        adjustedIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Only the first pattern with a usable match is styled.
                    break
                }
            }
        }
        
        return spannable
    }


    /**
     * Highlight bold content (escaped or plain b and strong tags) with color and bold styling
     * @param color The color to apply to the bold content
     * @param text The text containing the HTML formatting
     * @return SpannableString with highlighted bold content and HTML tags removed from display
     */
    fun highlightHtmlBold(color: Int, text: String): SpannableString {
        // First, decode HTML to get clean text for display
        val decodedText = HtmlDecoder.fromHtml(text).toString()
        val spannable = SpannableString(decodedText)
        
        // Escaped and plain bold and strong tags
        val patterns = listOf(
            Pattern.compile("&#60;b&#62;(.*?)&#60;/b&#62;", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<b>(.*?)</b>", Pattern.CASE_INSENSITIVE),
            Pattern.compile("&#60;strong&#62;(.*?)&#60;/strong&#62;", Pattern.CASE_INSENSITIVE),
            Pattern.compile("<strong>(.*?)</strong>", Pattern.CASE_INSENSITIVE)
        )
        
        for (pattern in patterns) {
            val matcher = pattern.matcher(text) // Use original text for matching
            // Counts tag characters removed by earlier matches of this pattern only; tags of other
            // patterns, entities and HTML before a match are not subtracted, so positions can
            // drift.
            var offsetAdjustment = 0
            
            while (matcher.find()) {
                val fullMatch = matcher.group(0) // The complete HTML tag
                val boldContent = matcher.group(1) // The content inside the bold tags
                val originalIndex = matcher.start()
                
                // Calculate position in the decoded text by accounting for removed HTML tags
                val adjustedIndex = originalIndex - offsetAdjustment
                val endIndex = adjustedIndex + boldContent.length
                
                // Only apply when the range lies within the decoded text
                if (adjustedIndex >= 0 && endIndex <= decodedText.length) {
                    // Apply color and bold to the bold content
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        adjustedIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        adjustedIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                
                // Add the length difference to adjust for subsequent matches
                offsetAdjustment += fullMatch.length - boldContent.length
            }
        }
        
        return spannable
    }
    
    /**
     * Highlight bold content of the text with blue color and bold styling
     * @param text The text containing the HTML formatting
     * @return SpannableString with blue and bold styling applied to the bold content
     */
    fun highlightBlueBold(text: String): SpannableString {
        // Parsed on every call.
        val blueColor = Color.parseColor("#226AF8")
        return highlightHtmlBold(blueColor, text)
    }

}
