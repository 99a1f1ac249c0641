package text

/** Joins event names and values. */
object StringConcat {

    /**
     * [prefix] followed by [value]. [name] names the value for the message when it is null, which
     * the callers never pass.
     */
    @JvmStatic
    fun concat(prefix: String, value: String?, name: String): String {
        requireNotNull(value) { "$name must not be null" }
        return prefix + value
    }

    /** [prefix] followed by [value], e.g. a message and the number it is about. */
    @JvmStatic
    fun concatIntString(value: Int, prefix: String): String = prefix + value
}
