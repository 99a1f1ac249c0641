package analytics

/** File selection events. Sent through [Analytics]. */
object GACache {
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
