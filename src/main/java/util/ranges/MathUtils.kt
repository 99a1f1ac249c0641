/*
 * Clamping and range helpers over Int, Long and Float that mirror Kotlin's standard ones, plus a
 * MathUtils object that exposes several of them as static methods for Java callers. Each clamp
 * compares the value against its bounds and returns the bound when the value crosses it, and
 * coerceIn rejects an inverted range before clamping.
 */
package util.ranges

import kotlin.random.Random
import kotlin.random.nextInt

fun Float.coerceAtLeast(minimumValue: Float): Float {
    return if (this < minimumValue) minimumValue else this
}

fun Long.coerceAtLeast(minimumValue: Long): Long {
    return kotlin.math.max(this, minimumValue)
}

fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}

fun Long.coerceAtMost(maximumValue: Long): Long {
    return kotlin.math.min(this, maximumValue)
}

public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    // An inverted range (min > max) fails at once instead of returning one of the bounds; equal
    // bounds are allowed and return that value.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

// Clamps to the range -(Long.MAX_VALUE / 2)..(Long.MAX_VALUE / 2).
fun Long.coerceIntoSafeLongRange(): Long = coerceIn(
    -4611686018427387903L,
    4611686018427387903L
)

/**
 * Counts from a down to b inclusive in steps of -1, so downTo(5, 3) yields 5, 4, 3; if a < b, the
 * progression is empty.
 */
fun downTo(a: Int, b: Int): IntProgression {
    return IntProgression.fromClosedRange(a, b, -1)
}

fun IntRange.random(random: Random.Default): Int =
    try {
        // nextInt throws IllegalArgumentException on an empty range, and that is rethrown as
        // NoSuchElementException with the same message.
        random.nextInt(this)
    } catch (e: IllegalArgumentException) {
        throw NoSuchElementException(e.message)
    }

fun IntRange.withStep(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    // An IntRange's own step is always 1, so the new step stays positive; for example,
    // (1..10).withStep(3) gives 1, 4, 7, 10.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun Int.until(to: Int): IntRange {
    // Int.MIN_VALUE - 1 would overflow to Int.MAX_VALUE, so that bound returns an empty range;
    // otherwise 3.until(6) gives 3..5.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

/** The clamps above as static calls, for callers that name the class. */
object MathUtils {
    @JvmStatic
    fun coerceIntoSafeLongRange(value: Long): Long = value.coerceIntoSafeLongRange()

    @JvmStatic
    fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int =
        value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun coerceAtMostFloat(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun coerceAtLeastFloat(value: Float, minimumValue: Float): Float = value.coerceAtLeast(minimumValue)

    /**
     * A media date no later than the file's last change (a later one is a clock or tag error);
     * with no known last change ([lastModified] 0 or less) the date stays as it is.
     */
    @JvmStatic
    fun coerceDate(date: Long, lastModified: Long): Long =
        if (lastModified > 0) date.coerceAtMost(lastModified) else date
}
