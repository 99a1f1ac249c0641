package analytics

/** Vault tip events, sent with the log line the caller gives. Sent through [Analytics]. */
object TipShowEvents {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
