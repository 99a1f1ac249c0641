package app.tracking

/**
 * Makes sure analytics can send: the application context it sends through must be set, or this
 * throws.
 */
object TrackingInit {
    @JvmStatic
    fun ensureReady() {
        appcontext.AppContextHolder.get()
    }
}
