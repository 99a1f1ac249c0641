package parsing

/** Whole numbers typed by the user or read from remote config. */
object NumberParser {
    /** The decimal integer in [text]; throws [NumberFormatException] when it is not one. */
    @JvmStatic
    fun parseInt(text: CharSequence): Int = Integer.parseInt(text.toString())
}
