package jobs

/**
 * The outcome of a timed block that failed: its [cause], and whether the failure was already
 * [handled].
 */
class TimeoutResult(@JvmField val handled: Boolean, @JvmField val cause: Throwable) {
    override fun toString(): String = "TimeoutResult[$cause]"
}
