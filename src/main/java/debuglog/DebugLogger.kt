package debuglog

/** Debug lines of the app's log; see [logging.DebugLog]. */
object DebugLogger {
    @JvmStatic
    fun logTrace(message: String?) = logging.DebugLog.log(message.orEmpty())

    @JvmStatic
    fun logEvent(message: String?) = logging.DebugLog.log(message.orEmpty())
}
