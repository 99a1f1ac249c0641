package utils

/** Clamps as static calls, for the Java callers. */
object MathUtils {
    @JvmStatic
    fun coerceAtMost(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun coerceAtMost(value: Int, maximumValue: Int): Int = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun coerceAtMost(value: Long, maximumValue: Long): Long = value.coerceAtMost(maximumValue)

    /** part as a whole percentage of total (0 when total is not positive), e.g. 50 of 200 is 25. */
    @JvmStatic
    fun percentOf(part: Long, total: Long): Int = if (total <= 0L) 0 else (part * 100L / total).toInt()
}
