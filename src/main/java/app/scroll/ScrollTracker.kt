package app.scroll

import android.os.SystemClock

/**
 * Remembers, for this process, that the user scrolled the home list down past the point where the
 * bottom overlay fades out, and when that last happened.
 */
object ScrollTracker {
    /** True once the home list has been scrolled past the threshold since the app started. */
    @Volatile
    @JvmStatic
    var hasScrolledDown: Boolean = false
        private set

    /** [SystemClock.elapsedRealtime] of the last report, or 0 before the first. */
    @Volatile
    @JvmStatic
    var lastScrolledDownAt: Long = 0L
        private set

    /** Called on every scroll event that leaves the list past the threshold. */
    @JvmStatic
    fun onScrolledDown() {
        hasScrolledDown = true
        lastScrolledDownAt = SystemClock.elapsedRealtime()
    }
}
