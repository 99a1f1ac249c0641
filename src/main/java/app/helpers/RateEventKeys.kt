package app.helpers

/** Builds the analytics keys of the rate prompt. */
object RateEventKeys {
    /**
     * [prefix] followed by [value], for example "rate_show_" and "2" give "rate_show_2".
     * [name] names the value in the error thrown when it is missing.
     */
    @JvmStatic
    fun create(prefix: String, value: String?, name: String): String {
        requireNotNull(value) { "$name must not be null" }
        return prefix + value
    }
}
