package cache

/**
 * Keeps the last event a screen left for later ([pendingEvent]); PlayerActivity leaves a
 * RefreshEvent there when it opens. Nothing takes it out yet (no reader exists in the tree).
 */
class EventCache {

    @Volatile
    var pendingEvent: Any? = null

    companion object {
        /** The one cache of the app. */
        @JvmField
        val shared = EventCache()
    }
}
