package analytics

/** Events of the file lock flow: [name] with the screen it came [from]. Sent through [Analytics]. */
object AppHolder {
    @JvmStatic
    fun logEvent(name: String?, from: String?) = Analytics.send(null, name, "from", from)
}
