/*
 * Limits an EditText to maxLength UTF-16 units and rejects a leading space or no-break space.
 * Under the InputFilter contract, returning null keeps the edit, "" drops it, and any other text
 * replaces the inserted text. The filter measures the current text minus the replaced range plus
 * the insert. When the result would overflow, it calls onLimitReached and keeps only as many whole
 * code points as still fit.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.text.InputFilter
import android.text.Spanned
import app.dispatch3.AppUtils
import app.stats.AppSession

class LengthLimitFilter(
    private val maxLength: Int,
    private val onLimitReached: () -> Any?
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        if (source == null) return null
        // Only an edit at position 0 can create a leading blank; the same characters are accepted
        // later in the text.
        if (dstart == 0 && source.isNotEmpty()) {
            val c = source[0]
            if (c == ' ' || c == '\u00A0') { // 不允许以空格开头
                AppSession.getInstance()
                return ""
            }
        }
        val old = dest?.toString() ?: ""
        AppUtils.logMessage("当前已输入的数量: ${old.length}, 文本是：'$old'")

        val insertStr = source.subSequence(start, end).toString()
        AppUtils.logMessage("尝试插入的文本: '$insertStr', 数量: ${insertStr.length}")

        val newChar = insertStr.length >= 2
        // Length of the range being replaced. Typing at a caret gives 0, and overwriting a
        // selection gives its length.
        val dlen = old.substring(dstart, dend).length
        // Example: old "abcdefgh" (8), caret insert "xyz" with dlen 0, gives inputLen 11.
        val inputLen = old.length - dlen + insertStr.length
        AppUtils.logMessage("输入后的文本数量: $inputLen")
        val finalInputLen = inputLen

        // With exactly one unit of room left, an insert of two or more units is dropped whole.
        // Example: maxLength 10 and 9 used; an emoji (a surrogate pair) or a pasted "ab" is
        // rejected rather than trimmed.
        if (maxLength - (old.length - dlen) == 1 && newChar) {
            onLimitReached()
            return ""
        }

        // 文本超过最大长度
        if (finalInputLen > maxLength) {
            onLimitReached()

            // 计算允许插入的字符
            val leftCount = maxLength - (old.length - dlen)
            // Keeps whole code points up to the free room, counting each UTF-16 unit, so a
            // surrogate pair is never split.
            val allowedSubStr = if (leftCount > 0) {
                val sb = StringBuilder()
                var currentCount = 0
                var i = 0

                while (i < insertStr.length && currentCount < leftCount) {
                    val codePoint = Character.codePointAt(insertStr, i)
                    val charCount = Character.charCount(codePoint)

                    if (currentCount + charCount <= leftCount) {
                        sb.appendCodePoint(codePoint)
                        currentCount += charCount
                        i += charCount
                    } else {
                        break
                    }
                }

                if (sb.isNotEmpty()) sb.toString() else ""
            } else {
                ""
            }
            return if (allowedSubStr.isEmpty() && leftCount > 0) {
                ""
            } else {
                allowedSubStr
            }
        }
        // The edit fits, so null tells the framework to accept the source as typed.
        return null
    }
}
