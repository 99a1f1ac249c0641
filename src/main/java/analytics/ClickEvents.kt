package analytics

/** Click events of the vault screens. Sent through [Analytics]. */
object ClickEvents {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
