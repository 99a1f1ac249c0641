package analytics

/** Screen events of the cleaner, organizer, slideshow and story settings. Sent through [Analytics]. */
object AnalyticsManager {
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** Sends the event and writes [logMessage] to the log. */
    @JvmStatic
    fun logAndNotify(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
