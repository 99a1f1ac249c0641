package analytics

/** Result screen events. Sent through [Analytics]. */
object FixedBufferPool {
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
