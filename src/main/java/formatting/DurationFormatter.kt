package formatting

import app.util5.DurationFormatter as SecondsFormatter

/** Media durations as "mm:ss" (or "hh:mm:ss" from one hour on). */
object DurationFormatter {
    /** A duration given in milliseconds. */
    @JvmStatic
    fun format(durationMs: Long): String = SecondsFormatter.format((durationMs / 1000).toInt())

    /** A duration given in whole seconds (as the media records keep it). */
    @JvmStatic
    fun format(seconds: Int): String = SecondsFormatter.format(seconds)

    /** A duration given in whole seconds. */
    @JvmStatic
    fun formatDuration(seconds: Int): String = SecondsFormatter.format(seconds)
}
