package analytics

/** Lock screen events. Sent through [Analytics]. */
object Analy {
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
