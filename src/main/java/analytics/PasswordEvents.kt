package analytics

/** Password setting events, logged with a prefix and value, then sent. Sent through [Analytics]. */
object PasswordEvents {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, prefix: String?, value: String?) = Analytics.reportEvent(category, action, label, prefix.orEmpty() + value.orEmpty())
}
