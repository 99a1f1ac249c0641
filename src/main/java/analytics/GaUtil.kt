package analytics

/** Story notification events. Sent through [Analytics]. */
object GaUtil {
    @JvmStatic
    fun reportEventGA(category: String?, label: String?) = Analytics.logEvent(category, label)
}
