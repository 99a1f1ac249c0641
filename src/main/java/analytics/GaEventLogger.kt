package analytics

/** Events that are logged with a prefix and value, then sent. Sent through [Analytics]. */
object GaEventLogger {
    @JvmStatic
    fun sendAndLog(category: String?, action: String?, label: String?, prefix: String?, value: String?) = Analytics.reportEvent(category, action, label, prefix.orEmpty() + value.orEmpty())
}
