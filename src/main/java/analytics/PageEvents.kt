package analytics

/** Vault screen events. Sent through [Analytics]. */
object PageEvents {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
