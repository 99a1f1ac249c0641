package app.strings

/** String building for messages and analytics event names. */
object StringHelper {

    /** [prefix] followed by [value], e.g. withPrefix(-1, "negative size: ") is "negative size: -1". */
    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = prefix + value

    /**
     * [first] followed by [second]; [name] only names the result (the caller's variable) and is
     * not part of it: concat("deep_quit_click", "_2_yes", "value") is "deep_quit_click_2_yes".
     */
    @JvmStatic
    fun concat(first: String, second: String?, @Suppress("UNUSED_PARAMETER") name: String): String =
        first + (second ?: "")
}
