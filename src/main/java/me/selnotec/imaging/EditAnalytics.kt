package me.selnotec.imaging

/**
 * The editor's analytics events. The editor library sends nothing itself: each event goes, with
 * its extra values, to the listener that the app set in [GlobalAppState.fontListener], and is
 * dropped while none is set.
 */
object EditAnalytics {

    const val CODE = 0

    @JvmStatic
    fun logEvent(event: String) = send(event, emptyList())

    @JvmStatic
    fun logEvent(event: String, extras: List<Any>) = send(event, extras)

    @JvmStatic
    fun trackEvent(event: String, extras: List<Any>) = send(event, extras)

    @JvmStatic
    fun log(event: String) = send(event, emptyList())

    /** The same sending, for the callers that reach it as EditAnalytics.log.track(event). */
    @JvmField
    val log = AnalyticsTracker

    private fun send(event: String, extras: List<Any>) {
        val listener = GlobalAppState.fontListener ?: return
        listener.onEvent(event, extras)
    }

    object AnalyticsTracker {
        @JvmStatic
        fun track(event: String) = send(event, emptyList())

        @JvmStatic
        fun logEvent(event: String, extras: List<Any>) = send(event, extras)

        @JvmStatic
        fun sendEvent(event: String, extras: List<Any>) = send(event, extras)
    }
}
