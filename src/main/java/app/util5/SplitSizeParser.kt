package app.util5

/**
 * Any text that is not a valid Int, including empty or out-of-range values, yields 0.
 */
fun CharSequence.parseIntOrZero(): Int =
    try {
        val str = toString()
        str.toInt()
    } catch (_: Throwable) {
        0
    }

/** The number parsing above, for callers that reach it through one holder. */
object SplitSizeParser {
    /** The text as an Int, or 0 for text that is not a valid Int (empty, not digits, out of range). */
    @JvmStatic
    fun parseIntOrZero(text: CharSequence): Int = text.parseIntOrZero()
}
