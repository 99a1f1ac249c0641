package debuglog

/** Debug lines of the app's log; see [logging.DebugLog]. */
object DebugLog {
    @JvmStatic
    fun log(message: String?) = logging.DebugLog.log(message.orEmpty())

    /** Logs [message] followed by [value]. */
    @JvmStatic
    fun logValue(message: String?, value: Any?) = logging.DebugLog.log(message.orEmpty() + value)
}
