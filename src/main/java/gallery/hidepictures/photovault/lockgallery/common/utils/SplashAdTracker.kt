package gallery.hidepictures.photovault.lockgallery.common.utils

/**
 * How the last splash ad flow ended: true when the user closed a shown ad, false when it moved on
 * without one (skipped, timed out or failed).
 */
object SplashAdTracker {
    @Volatile
    private var closed = false

    @JvmStatic
    fun setClosed(closed: Boolean) {
        this.closed = closed
    }

    @JvmStatic
    fun isClosed(): Boolean = closed
}
