package text

/**
 * The tail of a `toString()` or log line: appends the last value and the closing text to the
 * builder the caller has filled, and returns the whole text.
 */
object StringBuilders {

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Boolean, end: String): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: String): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Long, end: String): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: String): String =
        builder.append(value).append(end).toString()
}
