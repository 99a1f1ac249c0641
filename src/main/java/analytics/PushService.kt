package analytics

/** Unlock and PIN recovery events, logged with a prefix and value, then sent. Sent through [Analytics]. */
object PushService {
    @JvmStatic
    fun logAndLog(category: String?, action: String?, label: String?, prefix: String?, value: String?) = Analytics.reportEvent(category, action, label, prefix.orEmpty() + value.orEmpty())
}
