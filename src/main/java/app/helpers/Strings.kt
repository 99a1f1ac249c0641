package app.helpers

object Strings {
    /** [first] followed by [second]; a null part counts as "null", as in string templates. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
