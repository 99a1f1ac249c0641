package app.text

/** Starts a message built of parts. */
object TextJoin {
    /** A builder holding [first], [second] and [third] in order, to append more to. */
    @JvmStatic
    fun builderOf(first: String?, second: Any?, third: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third)
}
