package math

import kotlin.random.Random

/** Bounds on numbers, and picks from ranges. */
object MathUtils {

    /** [value], or [minimum] when it is smaller. */
    @JvmStatic
    fun coerceAtLeast(value: Long, minimum: Long): Long = if (value < minimum) minimum else value

    @JvmStatic
    fun atLeast(value: Float, minimum: Float): Float = if (value < minimum) minimum else value

    /** [value], or [minimum] when it is smaller; the width of a bar is never less than its height. */
    @JvmStatic
    fun scaledWidth(value: Float, minimum: Int): Float = atLeast(value, minimum.toFloat())

    /** [value], or [maximum] when it is larger. */
    @JvmStatic
    fun limit(value: Float, maximum: Float): Float = if (value > maximum) maximum else value

    @JvmStatic
    fun clampToRight(value: Float, maximum: Int): Float = limit(value, maximum.toFloat())

    /** [value] within [minimum]..[maximum]. */
    @JvmStatic
    fun clamp(value: Int, minimum: Int, maximum: Int): Int {
        require(minimum <= maximum) { "empty range $minimum..$maximum" }
        return value.coerceIn(minimum, maximum)
    }

    /** A number of [range] picked by [random]; fails on an empty range. */
    @JvmStatic
    fun nextInt(range: NumberRange, random: Random): Int {
        if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
        return range.first + range.step * random.nextInt(range.count)
    }
}
