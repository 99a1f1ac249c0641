package analytics

/** Drawing editor events. Sent through [Analytics]. */
object GaEventSender {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
