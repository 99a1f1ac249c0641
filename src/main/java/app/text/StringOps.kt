package app.text

/** String joining for messages. */
object StringOps {
    /** [first] followed by [second]; a null part counts as "". */
    @JvmStatic
    fun join(first: String?, second: String?): String = (first ?: "") + (second ?: "")
}
