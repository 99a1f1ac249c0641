package analytics

/** Update prompt events. Sent through [Analytics]. */
object SendGA {
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
