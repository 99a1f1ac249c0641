package analytics

/** File menu events. Sent through [Analytics]. */
object GaEvent {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
