package durations

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Operations on packed duration values, as kotlin.time.Duration holds them: the value shifted
 * left by one, the low bit 0 for nanoseconds and 1 for milliseconds.
 */
object DurationOps {
    private const val MAX_MILLIS = Long.MAX_VALUE / 2
    private const val MAX_NANOS = MAX_MILLIS / 1_000_000 * 1_000_000 - 1
    private const val MAX_NANOS_IN_MILLIS = MAX_NANOS / 1_000_000
    private const val NANOS_IN_MILLIS = 1_000_000L
    private const val INFINITE = (MAX_MILLIS shl 1) + 1
    private const val NEG_INFINITE = (-MAX_MILLIS shl 1) + 1

    /** True for the positive or negative infinite duration. */
    @JvmStatic
    fun isInfinite(raw: Long): Boolean = raw == INFINITE || raw == NEG_INFINITE

    /**
     * The sum of a millisecond value and a nanosecond value, packed: in nanoseconds when the sum
     * fits that range, otherwise in milliseconds clamped to the millisecond range.
     */
    @JvmStatic
    fun addMixedRanges(thisMillis: Long, otherNanos: Long): Long {
        val otherMillis = otherNanos / NANOS_IN_MILLIS
        val resultMillis = thisMillis + otherMillis
        return if (resultMillis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
            val otherNanoRemainder = otherNanos - otherMillis * NANOS_IN_MILLIS
            (resultMillis * NANOS_IN_MILLIS + otherNanoRemainder) shl 1
        } else {
            (resultMillis.coerceIn(-MAX_MILLIS, MAX_MILLIS) shl 1) + 1
        }
    }

    /** The packed duration [raw] in whole [unit]s; infinite durations give Long.MAX_VALUE / MIN_VALUE. */
    @JvmStatic
    fun toLong(raw: Long, unit: DurationUnit): Long {
        if (raw == INFINITE) return Long.MAX_VALUE
        if (raw == NEG_INFINITE) return Long.MIN_VALUE
        val value = raw shr 1
        val storage = if ((raw.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
        return value.toDuration(storage).toLong(unit)
    }
}
