package strings

/** Joins the parts of the app's event names and log lines. */
object TextConcat {
    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"

    /**
     * [first] followed by [second]; [label] only names the value that is built (such as "value"),
     * it is not part of the text. ("files_more_fav_click", "_1", "value") gives
     * "files_more_fav_click_1".
     */
    @JvmStatic
    fun concat(first: Any?, second: Any?, label: String?): String = "$first$second"

    /** "[prefix][value][suffix]", e.g. "<res:" 2131886878 ">" gives "<res:2131886878>". */
    @JvmStatic
    fun wrap(value: Any?, prefix: String, suffix: String): String = "$prefix$value$suffix"
}
