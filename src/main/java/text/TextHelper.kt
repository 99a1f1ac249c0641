package text

/** Small text builders of the cache tags. */
object TextHelper {
    /** [marker] followed by [number], e.g. ":2:" and 1700000000000 give ":2:1700000000000". */
    @JvmStatic
    fun withNumber(number: Long, marker: String): String = marker + number
}
