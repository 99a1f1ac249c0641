package analytics

/** Slideshow events. Sent through [Analytics]. */
object SwitchingCallback {
    @JvmStatic
    fun reportError(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
