package utils

/** Clamps as static calls, for the Java callers. */
object MathUtils {
    @JvmStatic
    fun coerceAtMost(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun coerceAtMost(value: Int, maximumValue: Int): Int = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun coerceAtMost(value: Long, maximumValue: Long): Long = value.coerceAtMost(maximumValue)
}
