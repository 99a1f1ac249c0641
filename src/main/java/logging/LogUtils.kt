package logging

import android.content.Context
import android.util.Log

/** Log lines of the player, splash and ad parsers, through [Logger2]. */
object LogUtils {
    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun log(context: Context?, msg: String?) = Logger2.log(context, msg)

    /** [priority] is one of android.util.Log's levels. */
    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: Logger2.TAG, msg.orEmpty())
    }

    @JvmStatic
    fun d(msg: String?) = Logger2.logDebug(msg)

    @JvmStatic
    fun logBoolean(msg: String?, value: Boolean) = Logger2.log("${msg.orEmpty()}$value")

    /** Appends [message] to [prefix] and logs the whole, with [error]'s stack trace when given. */
    @JvmStatic
    fun appendAndLog(prefix: StringBuilder, message: String?, error: Throwable?) =
        LogHelper.appendAndLog(prefix, message, error)

    /**
     * Sends [category] with [action] = [label] as an analytics event (see [app.events.Analytics])
     * and logs [logPrefix] followed by [logValue].
     */
    @JvmStatic
    fun logEvent(category: String, action: String, label: String?, logPrefix: String, logValue: String?) =
        app.events.Analytics.sendEvent(category, action, label, logPrefix + logValue)
}
