package app.media

/** Number helpers of the media code. */
object MediaUtil {
    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))
}
