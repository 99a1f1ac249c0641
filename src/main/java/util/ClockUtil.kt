package util

/** Time unit conversions of the media code, which marks an unknown time as Long.MIN_VALUE + 1. */
object ClockUtil {
    /** The media player's "unknown time" value (C.TIME_UNSET). */
    const val TIME_UNSET: Long = Long.MIN_VALUE + 1

    /** Microseconds to milliseconds; an unknown time stays unknown. */
    @JvmStatic
    fun usToMs(timeUs: Long): Long = if (timeUs == TIME_UNSET) TIME_UNSET else timeUs / 1000

    /** Milliseconds to microseconds; an unknown time stays unknown. */
    @JvmStatic
    fun msToUs(timeMs: Long): Long = if (timeMs == TIME_UNSET) TIME_UNSET else timeMs * 1000
}
