/*
 * Each call goes straight to the Kotlin standard function of the same name.
 */
package ranges

/** Kotlin's range helpers as static calls, for the Java callers. */
object MathUtils {
    /**
     * The end is left out: until(2, 5) holds 2, 3 and 4, and is empty when from >= to.
     */
    @JvmStatic
    fun until(from: Int, to: Int): IntRange = from until to

    @JvmStatic
    fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long =
        value.coerceIn(minimumValue, maximumValue)

    /**
     * Throws IllegalArgumentException when minimumValue is above maximumValue.
     */
    @JvmStatic
    fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int =
        value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun coerceAtLeast(value: Long, minimumValue: Long): Long = value.coerceAtLeast(minimumValue)

    @JvmStatic
    fun coerceAtLeast(value: Int, minimumValue: Int): Int = value.coerceAtLeast(minimumValue)
}
