package app.util5

/** Parses numbers typed by the user. */
object NumberParsing {
    /** The text as an Int, or 0 for text that is not a valid Int. */
    @JvmStatic
    fun parseInt(text: CharSequence): Int = text.parseIntOrZero()
}
