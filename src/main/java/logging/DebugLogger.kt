package logging

/** The editor's log lines, through [Logger2]. */
object DebugLogger {
    @JvmStatic
    fun logMessage(msg: String?) = Logger2.log(msg)
}
