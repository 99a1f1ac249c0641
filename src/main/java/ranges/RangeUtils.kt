package ranges

/** Range helpers of the duration and date code. */
object RangeUtils {
    /** The largest millisecond count a packed duration holds (Long.MAX_VALUE / 2). */
    private const val MAX_MILLIS = Long.MAX_VALUE / 2

    /** [millis] clamped into the range a packed millisecond duration can hold. */
    @JvmStatic
    fun coerceMillis(millis: Long): Long = millis.coerceIn(-MAX_MILLIS, MAX_MILLIS)

    /** The progression from [from] down to [to], both included, step -1. */
    @JvmStatic
    fun downTo(from: Int, to: Int): IntProgression = from downTo to
}
