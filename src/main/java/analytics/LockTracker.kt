package analytics

/** Events of the folder lock flow: [name] with the screen it came [from]. Sent through [Analytics]. */
object LockTracker {
    @JvmStatic
    fun logEvent(name: String?, from: String?) = Analytics.send(null, name, "from", from)
}
