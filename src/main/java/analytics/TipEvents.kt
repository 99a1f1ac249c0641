package analytics

/** Vault tip events. Sent through [Analytics]. */
object TipEvents {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
