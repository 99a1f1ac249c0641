package app.math

import kotlin.random.Random

/** Small number helpers. */
object MathUtils {

    /**
     * [preferred] when it is set (above 0), otherwise [fallback]: e.g. a photo's EXIF date when
     * it has one, else the file's modification time.
     */
    @JvmStatic
    fun pick(preferred: Long, fallback: Long): Long = if (preferred > 0L) preferred else fallback

    /** [value] held within [min]..[max]: below min gives min, above max gives max. */
    @JvmStatic
    fun clamp(value: Double, min: Double, max: Double): Double =
        if (value < min) min else if (value > max) max else value

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float =
        if (value < min) min else if (value > max) max else value

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int =
        if (value < min) min else if (value > max) max else value

    /** A random element of [range] (its first to last value, by its step), drawn with [random]. */
    @JvmStatic
    fun randomInRange(random: Random, range: IntProgression): Int {
        val count = range.count()
        require(count > 0) { "Cannot get a random value from the empty range $range" }
        return range.first + random.nextInt(count) * range.step
    }
}
