package analytics

/** Editor entry events. Sent through [Analytics]. */
object FireBaseDataEventHelper {
    @JvmStatic
    fun logAndFlush(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
