package dispatch

/** Logs the app's events (cache switches, memory checks) through the app's debug log. */
object LogHelper {
    @JvmStatic
    fun logEvent(message: String?) = logging.LogHelper.log(message ?: "")
}
