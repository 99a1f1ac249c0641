package me.selnotec.imaging

/** The text editor's events; they go to the app's listener like the rest of [EditAnalytics]. */
object Analytics {

    @JvmStatic
    fun track(event: String) = EditAnalytics.logEvent(event)

    object AnalyticsTracker {
        @JvmStatic
        fun logEvent(event: String) = EditAnalytics.logEvent(event)

        @JvmStatic
        fun logEvent(event: String, extras: List<Any>) = EditAnalytics.logEvent(event, extras)
    }
}
